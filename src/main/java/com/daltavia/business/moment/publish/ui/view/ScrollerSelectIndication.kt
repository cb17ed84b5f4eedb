package com.daltavia.business.moment.publish.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The bar under the selected label of a [ScrollerSelectIndicationTextView]; it shows its
 * background.
 */
class ScrollerSelectIndication @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr)
