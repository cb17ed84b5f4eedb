/*
 * Lets a user reorder interest tags in a RecyclerView by dragging them through ItemTouchHelper.
 * onMove runs for each step of a drag. It either passes the positions to the supplied listener or
 * reorders the shared items list itself, and then tells the adapter that the item moved. clearView
 * runs when the drag ends. It refreshes every row between where the gesture started and where it
 * last landed, then resets the start marker for the next drag.
 */
package com.cydanix.member.edit.callback

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import app.log4.Logger2

import java.util.Collections
import kotlin.math.abs
import kotlin.math.min

/**
 * 兴趣标签拖动排序回调
 *
 * @param moveListener 拖动回调，为空时在内部交换数据
 */
class InterestTagDragCallback(
        val adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>?,
        private val items: ArrayList<Any?>,
        private val moveListener: ((data: ArrayList<Any?>?, fromPosition: Int, toPosition: Int) -> Unit)? = null
) : ItemTouchHelper.Callback() {

    private val logTag = "InterestTagDragCallback"
    private var fromPosition: Int = 0
    private var toPosition: Int = 0
    /**
     * First source position of the current drag. It is set on the first onMove and reset to
     * NO_POSITION in clearView, so it covers every step of one gesture.
     */
    private var dragStartPosition: Int = RecyclerView.NO_POSITION
    private var dragFlags = ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT or
            ItemTouchHelper.UP or ItemTouchHelper.DOWN

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Drag is allowed in all four directions, while the swipe flags are only up and down.
        return ItemTouchHelper.Callback.makeMovementFlags(
                dragFlags,
                ItemTouchHelper.UP or ItemTouchHelper.DOWN
        )
    }

    override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
    ): Boolean {
        fromPosition = viewHolder.adapterPosition
        toPosition = target.adapterPosition
        if (dragStartPosition == RecyclerView.NO_POSITION) dragStartPosition = fromPosition

        Logger2.d(logTag, "onMove :: fromPosition$fromPosition,toPosition$toPosition")
        // When a listener is given, reordering items is left to it, and the internal swaps below
        // run only when none is given.
        moveListener?.let { it(items, fromPosition, toPosition) }
        if (moveListener == null) {
            // Moves the item by adjacent swaps so the other items keep their order. Moving from 1
            // to 3 swaps (1,2) and then (2,3), which lands the dragged item at 3 and shifts the
            // old items 2 and 3 down by one.
            if (fromPosition < toPosition) {
                (fromPosition until toPosition).forEach {
                    Collections.swap(items, it, it + 1)
                }
            } else {
                (fromPosition downTo toPosition + 1).forEach {
                    Collections.swap(items, it, it - 1)
                }
            }
        }
        // Called in both branches, so the adapter is told about the move whichever side reordered
        // the data.
        adapter?.notifyItemMoved(fromPosition, toPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        Logger2.d(logTag, "clearView :: thread" + Thread.currentThread())
        Logger2.d(logTag, "clearView :: recyclerview state" + recyclerView.scrollState + ", compute layout" + recyclerView.isComputingLayout)
        // Falls back to the last fromPosition if no start was recorded. For example, start 1 and
        // end 4 refresh 4 rows beginning at 1.
        val start = if (dragStartPosition == RecyclerView.NO_POSITION) fromPosition else dragStartPosition
        val end = toPosition
        dragStartPosition = RecyclerView.NO_POSITION
        // Posted so the range refresh runs on a later message-loop turn instead of inside
        // clearView's own callback.
        recyclerView.post {
            adapter?.notifyItemRangeChanged(min(start, end), abs(start - end) + 1)
        }
    }
}
