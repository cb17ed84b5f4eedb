/*
 * Adds a fixed gap on the right of every RecyclerView item and leaves the other edges as they are.
 */
package com.cydanix.dranolor.dranolor_api.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HorizontalSpacingItemDecoration(var space: Int = 0) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
    ) {
        // The last item gets the gap too; with the default space of 0, no gap is added.
        outRect.right = space
    }
}
