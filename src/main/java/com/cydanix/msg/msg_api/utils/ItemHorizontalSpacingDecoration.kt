/*
 * Sets item offsets for an evenly spaced grid, splitting left and right shares by each item's
 * column so every gap between columns equals spacing.
 */
package com.cydanix.msg.msg_api.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * @desc item水平间距,需要设置父布局padding-horizontal
 */

class ItemHorizontalSpacingDecoration(
    private val spanCount: Int,
    private val spacing: Int,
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

        // With spanCount 3 and spacing 30, columns get left/right 30/10, 20/20, 10/30; first-row
        // items also get top spacing.
        if (includeEdge) {
            outRect.left =
                spacing - column * spacing / spanCount
            outRect.right =
                (column + 1) * spacing / spanCount

            if (position < spanCount) { // top edge
                outRect.top = spacing
            }
            outRect.bottom = spacing // item bottom
        } else {
            outRect.left =
                column * spacing / spanCount
            outRect.right =
                spacing - (column + 1) * spacing / spanCount
        }
    }
}
