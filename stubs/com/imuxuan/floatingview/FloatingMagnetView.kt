// Stand-in for the EnFloatingView library (com.imuxuan.floatingview, not served by the registry): a view that can be dragged and snaps to the nearer side edge.
package com.imuxuan.floatingview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout

open class FloatingMagnetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface MagnetListener {
        fun onDrag(view: FloatingMagnetView?)

        fun onClick(view: FloatingMagnetView?)
    }

    private var magnetListener: MagnetListener? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downRawX = 0f
    private var downRawY = 0f
    private var downX = 0f
    private var downY = 0f
    private var dragging = false

    init {
        isClickable = true
    }

    fun setMagnetViewListener(listener: MagnetListener?) {
        magnetListener = listener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downRawX = event.rawX
                downRawY = event.rawY
                downX = x
                downY = y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - downRawX
                val dy = event.rawY - downRawY
                if (dragging || Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                    dragging = true
                    x = downX + dx
                    y = downY + dy
                    magnetListener?.onDrag(this)
                }
            }
            // This stub tells a click from a drag by distance: a release that never passed the
            // touch slop is a click and leaves the view where it is. EnFloatingView itself snaps
            // to the edge on every release and counts a release soon after the press as a click.
            MotionEvent.ACTION_UP -> {
                if (dragging) {
                    moveToEdge()
                } else {
                    magnetListener?.onClick(this)
                }
                dragging = false
            }
            MotionEvent.ACTION_CANCEL -> if (dragging) moveToEdge()
        }
        return true
    }

    /** Snaps to the left or the right edge of the parent, whichever is nearer. */
    fun moveToEdge() {
        val parentWidth = (parent as? View)?.width ?: return
        val toX = if (x + width / 2f < parentWidth / 2f) 0f else (parentWidth - width).toFloat()
        animate().x(toX).setDuration(200).start()
    }
}
