/*
 * Adds a bottom offset to views in the grid's final row that grows with the vertical scroll offset
 * up to maxPadding; other rows, and views without an adapter position, are left untouched.
 */
package com.daltavia.business.moment.welvelor.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import grid.RowUtils

class BottomPaddingDecoration(
    private val spanCount: Int,
    private val maxPadding: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter ?: return

        val itemCount = adapter.itemCount

        // 这个item在adapter中的位置
        val viewPosition = parent.getChildAdapterPosition(view)
        if (viewPosition == RecyclerView.NO_POSITION) return

        val lastRowSize = RowUtils.lastRowSize(itemCount % spanCount, spanCount)
        // 是否属于末尾的lastRowSize个item
        val isLastRow = viewPosition >= (itemCount - lastRowSize)
        if (isLastRow) {
            // Half the scroll offset, capped: with scroll offset 300 and maxPadding 100, 300 / 2 =
            // 150 becomes 100.
            val padding = (parent.computeVerticalScrollOffset() / 2).coerceAtMost(maxPadding)
            outRect.bottom = padding
        }
    }
}
