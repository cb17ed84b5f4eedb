/*
 * Keeps a CardView square by measuring both sides at the smaller of the two sizes its parent
 * offers.
 */
package com.daltavia.feature.moment.friend.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView

class SquareCardView : CardView {
    constructor(context: Context) : super(context)

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The spec modes are ignored and only the sizes are compared, so 300 by 200 becomes
        // exactly 200 by 200.
        val size = minOf(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec))
        super.onMeasure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY))
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
}
