/*
 * Rebuilds the whole deck on every layout pass: attached views are scrapped, the first few
 * positions are re-added bottom to top at one horizontally centred rectangle under the top
 * padding, and depth shows only through scale and translationY. Scrolling is off both ways, so
 * cards move only through the swipe the top card's touch listener starts.
 */
package com.daltavia.feature.moment.friend.ui.view.card

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Lays the adapter's first [CardConfig.MAX_SHOW_COUNT] items on top of each other, position 0 on
 * top; each lower card is a little smaller and lower. Touching the top card starts its swipe in
 * [itemTouchHelper].
 */
class CardLayoutManager(
    private val recyclerView: RecyclerView,
    private val itemTouchHelper: ItemTouchHelper
) : RecyclerView.LayoutManager() {

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun canScrollHorizontally(): Boolean = false

    override fun canScrollVertically(): Boolean = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        // With itemCount 2, count is 2 whatever the cap; itemCount 0 returns before any view is
        // added.
        val count = minOf(itemCount, CardConfig.MAX_SHOW_COUNT)
        if (count == 0) return
        // Converts dp to pixels: on a density-3 screen each step down the stack is three times
        // TRANS_Y_GAP_DP pixels.
        val gapY = CardConfig.TRANS_Y_GAP_DP * recyclerView.resources.displayMetrics.density
        // Added from the bottom card up, so the top card (position 0) is drawn last.
        for (position in count - 1 downTo 0) {
            val view = recycler.getViewForPosition(position)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            val childWidth = getDecoratedMeasuredWidth(view)
            val childHeight = getDecoratedMeasuredHeight(view)
            val left = (width - childWidth) / 2
            val top = paddingTop
            layoutDecoratedWithMargins(view, left, top, left + childWidth, top + childHeight)
            // For a gap g, position 0 keeps scale 1 and position 2 draws at 1 − 2g. translationX
            // and rotation are reset so a reused view starts straight and centred.
            val scale = 1f - position * CardConfig.SCALE_GAP
            view.scaleX = scale
            view.scaleY = scale
            view.translationY = position * gapY
            view.translationX = 0f
            view.rotation = 0f
            if (position == 0) {
                view.setOnTouchListener(topCardTouch)
            } else {
                view.setOnTouchListener(null)
            }
        }
    }

    private val topCardTouch = View.OnTouchListener { v, event ->
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            itemTouchHelper.startSwipe(recyclerView.getChildViewHolder(v))
        }
        false
    }
}
