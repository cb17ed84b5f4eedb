/*
 * Adds the same fixed padding around every RecyclerView item, set either per side or as one value
 * for all four sides.
 */
package com.cydanix.msg.msg_api.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridDividerItemDecoration() : RecyclerView.ItemDecoration() {

    var leftOffset: Int = 0
    var rightOffset: Int = 0
    var topOffset: Int = 0
    var bottomOffset: Int = 0

    constructor(left: Int, right: Int, top: Int, bottom: Int) : this() {
        this.leftOffset = left
        this.rightOffset = right
        this.topOffset = top
        this.bottomOffset = bottom
    }

    constructor(space: Int) : this() {
        this.leftOffset = space
        this.rightOffset = space
        this.topOffset = space
        this.bottomOffset = space
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Offsets do not depend on item position, so neighbouring items add up their margins: with
        // space 8, inner gaps are 16 while outer edges get 8.
        outRect.left = leftOffset
        outRect.right = rightOffset
        outRect.bottom = bottomOffset
        outRect.top = topOffset
    }
}
