/*
 * Draws a horizontal row of filled circles, one per item, and gives the circle at the selected
 * index a different color. changePosition stores the count and index, then posts a rebuild that
 * removes every child and creates fresh circles.
 */
package com.daltavia.business.moment.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.util.dpToPx
import com.daltavia.feature.moment.friend.ui.view.AvatarCircleView

class CircleDotIndicatorView : LinearLayout {

    constructor(context: Context) : super(context) {
        orientation = HORIZONTAL
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        orientation = HORIZONTAL
    }

    private var counts = 0

    /**
     * -1, or any index outside 0 until counts, highlights no circle.
     */
    private var selectPosition: Int = -1

    private fun createCircleView(pos: Int): View {
        val circleColor = if (pos == selectPosition) {
            selectColor
        } else {
            unSelectColor
        }
        return AvatarCircleView(context)
            .setWidth(0.0f)
            .setColor(circleColor)
            .isFill(true)
            .apply {
                // Each dot is 8dp square with 4dp on each side, so it takes 16dp of width; three
                // dots span 48dp.
                layoutParams = LayoutParams(indicatorSize, indicatorSize).apply {
                    marginStart = 4.dpToPx()
                    marginEnd = 4.dpToPx()
                }
            }
    }

    private var unSelectColor = Color.parseColor("#33656565")
    private var selectColor = Color.parseColor("#078CFF")
    private var indicatorSize = 8.dpToPx()


    private fun updateView() {
        removeAllViews()
        repeat(counts) {
            addView(createCircleView(it))
        }
    }

    fun changePosition(counts: Int, selectPosition: Int) {
        this.counts = counts
        this.selectPosition = selectPosition
        // Posting defers the rebuild to the view's message queue, and each posted rebuild reads
        // whatever values the latest call stored.
        post {
            updateView()
        }
    }
}
