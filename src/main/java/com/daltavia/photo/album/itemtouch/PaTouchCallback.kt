/*
 * Drives drag-to-reorder for a RecyclerView through ItemTouchHelper, with swipe turned off. Each
 * move passes the dragged holder's and the target's adapter positions to the adapter's
 * onSizeChanged and accepts the move. The dragged item drops to half alpha when a drag starts and
 * returns to full alpha when ItemTouchHelper clears its view.
 */
package com.daltavia.photo.album.itemtouch

import android.graphics.Color
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import listener2.SizeChangeListener

class PaTouchCallback(var adapter: SizeChangeListener) : ItemTouchHelper.Callback() {

    override fun onMove(recyclerView: RecyclerView, source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // Returning true makes ItemTouchHelper treat the move as done and keep dragging from the
        // target position.
        adapter.onSizeChanged(source.adapterPosition, target.adapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun onSelectedChanged(holder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(holder, actionState)
        // The holder is null when the state goes back to idle, so the reset to full alpha happens
        // in clearView instead.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            holder?.itemView?.alpha = 0.5f //dim item while dragging
            holder?.itemView?.setBackgroundColor(Color.TRANSPARENT) //clear bg effect
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        viewHolder.itemView.alpha = 1f
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // drag in all four directions, no swipe
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, 0)
    }

}
