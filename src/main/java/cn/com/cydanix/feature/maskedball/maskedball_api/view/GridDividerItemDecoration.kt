/*
 * Gives every RecyclerView item the same fixed left, top, right and bottom offsets, set per side
 * through the public fields or all at once through the size constructor.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.view

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class GridDividerItemDecoration: RecyclerView.ItemDecoration {
    @JvmField
    var left = 0
    @JvmField
    var right = 0
    @JvmField
    var top = 0
    @JvmField
    var bottom = 0

    constructor(size: Int) : this() {
        left = size
        right = size
        top = size
        bottom = size
    }

    constructor() : super()

    /**
     * The four fields overwrite whatever the base call put in outRect, so each item gets this
     * spacing on every side.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.left = left
        outRect.right = right
        outRect.bottom = bottom
        outRect.top = top
    }

}
