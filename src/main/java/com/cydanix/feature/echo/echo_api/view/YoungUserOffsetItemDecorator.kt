/*
 * Places each RecyclerView item's card inside its ConstraintLayout root by rewriting the card's
 * horizontal constraints from the adapter position, and adds a fixed bottom gap under every bound
 * item. A single ConstraintSet is reused for all items: for each item it is cleared for the card,
 * re-cloned from that item's layout, edited for one side, then applied back to the same item.
 */
package com.cydanix.feature.echo.echo_api.view

import android.graphics.Rect
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.feature.echo.echo_api.R
import app.util.dpToPx

class YoungUserOffsetItemDecorator : RecyclerView.ItemDecoration() {
    /**
     * Converted from dp once, when the decorator is created, and reused for every item.
     */
    private val bottomOffset = dpToPx(18.0f)
    /**
     * Shared across items, so each call must re-clone from the current item before editing.
     */
    private val constraints: ConstraintSet = ConstraintSet()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val p = view.layoutParams as RecyclerView.LayoutParams
        val position = p.viewAdapterPosition
        // A negative position means the view is not bound to an adapter item, so it is left with
        // no constraint change and no offset.
        if (position >= 0) {
            // The item root must be a ConstraintLayout holding a child with id layout_card, or the
            // cast fails.
            val clItemAnchor = view as ConstraintLayout
            val viewId = R.id.layout_card
            constraints.clear(viewId)
            constraints.clone(clItemAnchor)
            // Cards alternate between start and end alignment; every second pair is inset by 20dp
            if (position % 4 == 0) {
                constraints.clear(viewId, ConstraintSet.END)
                // Target 0 is the parent id, so the card is pinned to the parent's start; for
                // example, position 6 gives 6 % 4 = 2 and a 20dp start inset.
                constraints.connect(viewId, ConstraintSet.START, 0, ConstraintSet.START, dpToPx(0.0f))
            } else if (position % 4 == 1) {
                constraints.clear(viewId, ConstraintSet.START)
                constraints.connect(viewId, ConstraintSet.END, 0, ConstraintSet.END, dpToPx(0.0f))
            } else if (position % 4 == 2) {
                constraints.clear(viewId, ConstraintSet.END)
                constraints.connect(viewId, ConstraintSet.START, 0, ConstraintSet.START, dpToPx(20.0f))
            } else if (position % 4 == 3) {
                constraints.clear(viewId, ConstraintSet.START)
                constraints.connect(viewId, ConstraintSet.END, 0, ConstraintSet.END, dpToPx(20.0f))
            }
            // Writes the edited constraints into the item's own layout during offset calculation.
            constraints.applyTo(clItemAnchor)
            outRect.bottom = bottomOffset
        }
    }
}
