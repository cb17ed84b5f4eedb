/*
 * Gives every RecyclerView item the same fixed pixel offsets on each side, taken from four public
 * properties.
 */
package com.daltavia.feature.moment.friend.ui.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridDividerItemDecoration : RecyclerView.ItemDecoration {

    var leftOffset: Int = 0
    var rightOffset: Int = 0
    var topOffset: Int = 0
    var bottomOffset: Int = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.left = leftOffset
        outRect.right = rightOffset
        outRect.bottom = bottomOffset
        outRect.top = topOffset
    }

    constructor() {}
    /**
     * One value is used for left and right, another for top and bottom; with (8, 4) neighbours in
     * a row sit 16px apart because both items add 8px.
     */
    constructor(leftAndRight: Int, topAndBottom: Int) : this() {
        leftOffset = leftAndRight
        rightOffset = leftAndRight
        topOffset = topAndBottom
        bottomOffset = topAndBottom
    }
}
