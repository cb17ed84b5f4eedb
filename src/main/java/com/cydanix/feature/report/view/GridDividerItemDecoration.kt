/*
 * Gives every RecyclerView item the same padding in pixels on all four sides, so two neighbouring
 * items are separated by twice the space while the outer edges get it once.
 */
package com.cydanix.feature.report.view

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class GridDividerItemDecoration : RecyclerView.ItemDecoration {
    private var leftSpace = 0
    private var rightSpace = 0
    private var topSpace = 0
    private var bottomSpace = 0

    /**
     * Leaves all four spaces at zero, so items get no offset.
     */
    constructor()

    constructor(space: Int) {
        this.leftSpace = space
        this.rightSpace = space
        this.topSpace = space
        this.bottomSpace = space
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.left = leftSpace
        outRect.right = rightSpace
        outRect.bottom = bottomSpace
        outRect.top = topSpace
    }
}
