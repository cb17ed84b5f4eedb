package com.cydanix.dranolor.dranolor_api.view.packetrain.fallingview

import android.content.Context
import android.graphics.Path
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.FrameLayout

/**
 * The packet rain's falling area (PublicLivePacketRainFallingView): its [ItemAdapter] makes one view per
 * item and the animation it falls with; [startFalling] places every item's view and starts its fall after
 * the item's offset, [stopFalling] stops the falls and takes the views away.
 */
class FallingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    interface FallingListener {
        fun onStart()
        fun onStop()
    }

    /** An item's fall as the adapter sets it: the path it follows and its delay (ms) from the start. */
    class FallingAnimator {
        var fallPath: Path? = null
            private set
        var offset: Long = 0L
            private set

        fun setPath(path: Path) {
            fallPath = path
        }

        fun setOffset(offset: Long) {
            this.offset = offset
        }
    }

    /** One falling item: its place in the adapter's items, its view and its fall. */
    class FallingItem(val position: Int, val view: View) {
        val animator = FallingAnimator()
    }

    /** Makes the falling items' views and animations from a list of [T]. */
    abstract class ItemAdapter<T>(val ctx: Context) {
        private var mItems: List<T>? = null
        val items: List<T>?
            get() = mItems

        fun setItems(items: List<T>?) {
            mItems = items
        }

        fun getCount(): Int = mItems?.size ?: 0

        abstract fun createView(): View
        abstract fun bindView(parent: ViewGroup, holder: FallingItem)
        abstract fun createAnimation(parent: ViewGroup, holder: FallingItem): Animation
    }

    private var adapter: ItemAdapter<*>? = null
    private var listener: FallingListener? = null
    private val fallingItems = ArrayList<FallingItem>()
    private val fallHandler = Handler(Looper.getMainLooper())

    fun setAdapter(adapter: ItemAdapter<*>?) {
        this.adapter = adapter
    }

    fun setOnFallingListener(listener: FallingListener?) {
        this.listener = listener
    }

    /** Starts the rain anew: each item's view waits hidden for its offset, then falls along its animation. */
    fun startFalling() {
        stopFalling()
        val adapter = adapter ?: return
        for (position in 0 until adapter.getCount()) {
            val item = FallingItem(position, adapter.createView())
            addView(item.view)
            adapter.bindView(this, item)
            val animation = adapter.createAnimation(this, item)
            item.view.visibility = View.INVISIBLE
            fallingItems.add(item)
            fallHandler.postDelayed({
                item.view.visibility = View.VISIBLE
                item.view.startAnimation(animation)
            }, item.animator.offset)
        }
        listener?.onStart()
    }

    /** Stops every fall and removes the items' views; safe to call when nothing falls. */
    fun stopFalling() {
        fallHandler.removeCallbacksAndMessages(null)
        if (fallingItems.isEmpty()) return
        fallingItems.forEach { it.view.clearAnimation() }
        fallingItems.clear()
        removeAllViews()
        listener?.onStop()
    }
}
