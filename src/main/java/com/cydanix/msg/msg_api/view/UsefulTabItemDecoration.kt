/*
 * Gives every RecyclerView item a 2-pixel inset at top and bottom. Left and right stay at the base
 * class's zero.
 */
package com.cydanix.msg.msg_api.view

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class UsefulTabItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // outRect values are raw pixels, not density-scaled, so neighbouring items sit 4 pixels
        // apart.
        outRect.top = 2
        outRect.bottom = 2
    }
}
