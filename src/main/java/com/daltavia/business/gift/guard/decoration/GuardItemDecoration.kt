/*
 * Draws a background drawable behind the first list item, shifted down by 50dp, whenever that item
 * is on screen. The drawable is placed using the item's decorated bounds with margins, so it
 * covers the item's insets as well as the item itself.
 */
package com.daltavia.business.gift.guard.decoration

import android.graphics.Canvas
import android.graphics.Rect
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import guardres.GuardDrawables
import app.util.dpToPx

/**
 * 在列表首项位置（下移50dp）绘制背景框
 */
internal class GuardItemDecoration(isTopEmpty: Boolean) : RecyclerView.ItemDecoration() {
    private var topEmpty: Boolean = isTopEmpty
    private val bounds = Rect()

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        // With no children on screen, there is nothing to place the background against.
        if (parent.childCount <= 0) {
            return
        }
        val view = parent.getChildAt(0)
        val position = parent.getChildAdapterPosition(view)
        // Drawing goes ahead only for adapter position 0, or for -1 when the child has no adapter
        // position. Once the first item scrolls away, the first child has a larger position and
        // nothing is drawn.
        if (position > 0) {
            return
        }
        // The shared rect is overwritten here on every draw, so the offsets added below never
        // build up from one frame to the next.
        parent.getDecoratedBoundsWithMargins(view, bounds)
        if (topEmpty) {
            // Top and bottom move by the same amount, so the height is kept. For example, bounds
            // of 0..200px become 50dp..200px+50dp.
            bounds.top += 50.dpToPx()
            bounds.bottom += 50.dpToPx()
            val divider = ContextCompat.getDrawable(
                    parent.context, GuardDrawables.guardItemBackground)
            divider?.bounds = bounds
            divider?.draw(c)
        } else {
            bounds.top += 50.dpToPx()
            bounds.bottom += 50.dpToPx()
            val divider = ContextCompat.getDrawable(
                    parent.context, GuardDrawables.guardItemBackground)
            divider?.bounds = bounds
            divider?.draw(c)
        }
    }
}
