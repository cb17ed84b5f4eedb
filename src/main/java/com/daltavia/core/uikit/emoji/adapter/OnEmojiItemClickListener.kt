/*
 * Turns raw touch events on a RecyclerView into callbacks for the item under the finger on tap,
 * long press and move. Each event goes to a GestureDetectorCompat, whose inner listener finds the
 * child view at the event's coordinates and passes that child's view holder to onItemClick or
 * onItemLongPress. onInterceptTouchEvent also reports ACTION_MOVE events itself through
 * onItemMove.
 */
package com.daltavia.core.uikit.emoji.adapter

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.core.view.GestureDetectorCompat
import androidx.recyclerview.widget.RecyclerView
import app.resources.ids.RefreshLoggerHolder

abstract class OnEmojiItemClickListener : RecyclerView.OnItemTouchListener {
    private val tag: String = OnEmojiItemClickListener::class.java.simpleName
    private var recyclerView: RecyclerView? = null
    private var gestureDetector: GestureDetectorCompat? = null

    constructor(recyclerView: RecyclerView?) {
        this.recyclerView = recyclerView
        // A null list gets no detector, so no callbacks fire.
        gestureDetector = this.recyclerView?.let { GestureDetectorCompat(it.context, ItemTouchHelperGestureListener()) }
    }

    abstract fun onItemClick(viewHolder: RecyclerView.ViewHolder?)
    abstract fun onItemLongPress(viewHolder: RecyclerView.ViewHolder?)
    abstract fun onItemMove(viewHolder: RecyclerView.ViewHolder?)
    /**
     * Every event reaches the detector before the move check, so taps and long presses are still
     * recognised here. A drag fires onItemMove for each move event over an item, often many times
     * for the same one.
     */
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        gestureDetector?.onTouchEvent(e)
        RefreshLoggerHolder.getRefreshLogger().i(tag, "onInterceptTouchEvent: " + e.x + "  " + e.y)
        recyclerView?.findChildViewUnder(e.x, e.y)?.let { childView ->
            val viewHolder = recyclerView?.getChildViewHolder(childView)
            if (e.action == MotionEvent.ACTION_MOVE) {
                onItemMove(viewHolder)
            }
        }

        // Returning false leaves the gesture with the RecyclerView, so its scrolling and its item
        // views still get the events.
        return false
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        RefreshLoggerHolder.getRefreshLogger().i(tag, "onRequestDisallowInterceptTouchEvent: $disallowIntercept")
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        gestureDetector?.onTouchEvent(e)
        RefreshLoggerHolder.getRefreshLogger().i(tag, "onTouchEvent: " + e.x + "  " + e.y)
    }

    inner class ItemTouchHelperGestureListener : GestureDetector.SimpleOnGestureListener() {
        /**
         * A long press that lands between items finds no child, so no callback fires.
         */
        override fun onLongPress(e: MotionEvent) {
            recyclerView?.findChildViewUnder(e.x, e.y)?.let { child ->
                onItemLongPress(recyclerView?.getChildViewHolder(child))
            }

        }

        /**
         * Returning true marks the tap as handled by the detector. A tap on empty space between
         * items gives no click.
         */
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            recyclerView?.findChildViewUnder(e.x, e.y)?.let { child ->
                onItemClick(recyclerView?.getChildViewHolder(child))
            }

            return true
        }
    }
}
