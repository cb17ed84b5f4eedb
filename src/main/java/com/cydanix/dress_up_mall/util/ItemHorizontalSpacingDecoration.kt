/*
 * Offsets each grid cell from its column index so spacing is split between neighbouring cells and
 * every column keeps the same width. The top and outer edges get spacing only when includeEdge is
 * set.
 */
package com.cydanix.dress_up_mall.util

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class ItemHorizontalSpacingDecoration(// 列数
    private val spanCount: Int, // 间距
    private val spacing: Int, // 是否包含边
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view) // item position
        val column = position % spanCount
        if (includeEdge) {
            // With spacing 12 and spanCount 3, column 0 gets left 12 and right 4, and column 1
            // gets left 8 and right 8.
            outRect.left =
                spacing - column * spacing / spanCount
            outRect.right =
                (column + 1) * spacing / spanCount
            if (position < spanCount) {
                outRect.top = spacing
            }
            outRect.bottom = spacing
        } else {
            // Here column 0 gets left 0 and the last column gets right 0, so spacing appears only
            // between cells.
            outRect.left = column * spacing / spanCount
            outRect.right =
                spacing - (column + 1) * spacing / spanCount
            if (position >= spanCount) {
                outRect.top = spacing // item top
            }
        }
    }

}
