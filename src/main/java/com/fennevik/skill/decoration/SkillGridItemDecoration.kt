package com.fennevik.skill.decoration

import android.graphics.Rect
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * GridLayout 动态设置左右边距
 */
class SkillGridItemDecoration(val spanCount: Int, val rowGap: Int, val spacing: Int, val hasHeader: Boolean) :
    RecyclerView.ItemDecoration() {
    /**
     * Shared margin unit for all items; each column gets twice it in total, split between its two sides.
     */
    var sideMargin = 0
    var lastRow = 0
    var parentWidth = 0
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Width is re-read whenever the parent's width changes, and sideMargin is recomputed.
        // spanCount of 1 divides by zero here.
        if (parent.width != parentWidth) {
            this.parentWidth = parent.width
            // Example: width 1080, spanCount 4, spacing 200 gives (270 - 200) / 3 = 23.
            sideMargin = ((parentWidth.toFloat() / spanCount - spacing) / (spanCount - 1)).toInt()
        }

        Log.e("SkillGridItemDecoration", "sideMargin:" + sideMargin)
        val itemPosition = parent.getChildLayoutPosition(view)
        var preItemPosition = itemPosition
        if (hasHeader) {
            // The header at position 0 takes no offsets, and the grid indexes shift down by one.
            if (itemPosition == 0) {
                outRect.top = 0
                outRect.bottom = 0
                outRect.left = 0
                outRect.right = 0
                return
            }
            preItemPosition = itemPosition - 1
        }

        val row = preItemPosition / spanCount
        val columns = preItemPosition % spanCount
        // Every row except row 0 gets rowGap above it, so the gap sits only between rows.
        if (row != 0) {
            outRect.top = rowGap
            outRect.bottom = 0
        }
        // Edge columns get double the margin on the outer side only.
        if (columns == 0) {
            outRect.left = sideMargin * 2
            outRect.right = 0
        } else if (columns == spanCount - 1) {
            outRect.left = 0
            outRect.right = sideMargin * 2
        } else {
            outRect.left = sideMargin * 2 * (spanCount - 1 - columns) / (spanCount - 1)
            outRect.right = sideMargin * 2 * columns / (spanCount - 1)
        }
    }
}
