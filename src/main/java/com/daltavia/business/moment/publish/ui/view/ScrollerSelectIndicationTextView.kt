/*
 * A RelativeLayout that fills itself with layout_scroller_select_indication when it is built,
 * using the generated view binding.
 */
package com.daltavia.business.moment.publish.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.daltavia.business.moment.publish.databinding.LayoutScrollerSelectIndicationBinding

/**
 * Three labels with the selection bar ([ScrollerSelectIndication]) under them
 * (layout_scroller_select_indication).
 */
class ScrollerSelectIndicationTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * With this as the parent and attach set to true, the inflated views go straight under this
     * layout and take their layout params from it.
     */
    private val binding = LayoutScrollerSelectIndicationBinding.inflate(LayoutInflater.from(context), this, true)
}
