/*
 * Drives the card stack's top card through ItemTouchHelper; only position 0 can be swiped, left or
 * right. While a swipe is dragged, onChildDraw turns dX into a ratio of the threshold distance,
 * tilts the card by it and tells the listener. A finished swipe, or a like or dislike button
 * through flyOut's animation, ends in onCardGone. onCardGone removes the card from the data and
 * the adapter, resets the view, refreshes the adapter and tells the listener, adding onSwipedClear
 * when no cards are left.
 */
package com.daltavia.feature.moment.friend.ui.view.card

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.view.SimpleRecyclerViewAdapter

/**
 * Swipes of the card stack's top card, left or right. A card swiped away leaves [dataList] and
 * the adapter's rows; then [listener] hears of it (and of the last card going). A drag reports its
 * progress as a ratio of the swipe threshold and tilts the card.
 */
class CardItemTouchHelperCallback<T>(
    private val adapter: SimpleRecyclerViewAdapter<T>,
    private val dataList: ArrayList<T>,
    private val listener: OnSwipeListener<T>?
) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Only the top card moves.
        val swipeFlags = if (viewHolder.layoutPosition == 0) ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT else 0
        // No drag flags are given, so cards cannot be reordered.
        return makeMovementFlags(0, swipeFlags)
    }

    /**
     * Reordering is off, so no move is accepted.
     */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    /**
     * The same 0.3 that onChildDraw uses for its drag ratio.
     */
    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float = CardConfig.SWIPE_THRESHOLD

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Any direction other than LEFT is reported as right.
        onCardGone(viewHolder, if (direction == ItemTouchHelper.LEFT) CardConfig.SWIPING_LEFT else CardConfig.SWIPING_RIGHT)
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        // Tilt and progress apply only to swipes.
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE) return
        val threshold = recyclerView.width * CardConfig.SWIPE_THRESHOLD
        // Example: a list 1000px wide has a threshold of 300. dX -150 gives -0.5, a tilt of -7.5
        // degrees and SWIPING_LEFT; dX 450 is capped at 1 and 15 degrees.
        val ratio = if (threshold > 0f) (dX / threshold).coerceIn(-1f, 1f) else 0f
        viewHolder.itemView.rotation = ratio * CardConfig.MAX_ROTATION
        val direction = when {
            ratio < 0f -> CardConfig.SWIPING_LEFT
            ratio > 0f -> CardConfig.SWIPING_RIGHT
            else -> CardConfig.SWIPING_NONE
        }
        listener?.onSwiping(viewHolder, ratio, direction)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // Undoes the tilt when the card settles back or leaves.
        viewHolder.itemView.rotation = 0f
        viewHolder.itemView.alpha = 1f
    }

    /** The like button: the top card flies out to the right, then counts as swiped. */
    fun swipeToLike(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder?) {
        flyOut(recyclerView, viewHolder, CardConfig.SWIPING_RIGHT)
    }

    /** The dislike button: the top card flies out to the left, then counts as swiped. */
    fun swipeToDislike(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder?) {
        flyOut(recyclerView, viewHolder, CardConfig.SWIPING_LEFT)
    }

    private fun flyOut(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder?, direction: Int) {
        val holder = viewHolder ?: return
        // A left fly-out moves toward negative x.
        val sign = if (direction == CardConfig.SWIPING_LEFT) -1f else 1f
        // Moves the card one list width sideways with full tilt over 300 ms.
        holder.itemView.animate()
            .translationX(sign * recyclerView.width)
            .rotation(sign * CardConfig.MAX_ROTATION)
            .setDuration(300)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Clears the listener so that a later animation on this view does not run
                    // onCardGone again.
                    holder.itemView.animate().setListener(null)
                    onCardGone(holder, direction)
                }
            })
            .start()
    }

    private fun onCardGone(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Read before the removals; the top card is at position 0.
        val position = viewHolder.layoutPosition
        if (position in dataList.indices) {
            dataList.removeAt(position)
        }
        // When the adapter holds its own list, the card is removed there too; when it shares
        // dataList, one removal is enough.
        if (adapter.items !== dataList && position in adapter.items.indices) {
            adapter.items.removeAt(position)
        }
        // The view can be reused for another card, so the fly-out offset and tilt are cleared.
        viewHolder.itemView.translationX = 0f
        viewHolder.itemView.rotation = 0f
        viewHolder.itemView.alpha = 1f
        // Rebinds all rows, so the next card becomes the top one.
        adapter.notifyDataSetChanged()
        listener?.onSwiped(viewHolder, dataList, direction)
        if (dataList.isEmpty()) {
            listener?.onSwipedClear()
        }
    }
}
