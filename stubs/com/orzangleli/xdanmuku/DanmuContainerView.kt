// Stand-in for the XDanmuku danmaku library's container view (com.orzangleli:xdanmuku is not served by
// the registry), written from the app code that calls it: each added danmaku crosses the view from
// its right edge to its left in a lane of the adapter's line height, at the set speed, and is taken
// away once it has left.
package com.orzangleli.xdanmuku

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

class DanmuContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var adapter: XAdapter<Model>? = null
    /** Pixels a danmaku moves per frame of 16 ms. */
    private var speed = 3
    private var nextLane = 0
    private val recycled = ArrayList<View>()

    @Suppress("UNCHECKED_CAST")
    fun setAdapter(adapter: XAdapter<out Model>?) {
        this.adapter = adapter as XAdapter<Model>?
    }

    fun setSpeed(speed: Int) {
        this.speed = speed.coerceAtLeast(1)
    }

    /** Shows [danmu] in the next lane; nothing without an adapter. */
    fun addDanmu(danmu: Model?) {
        val adapter = adapter ?: return
        val lineHeight = adapter.getSingleLineHeight().coerceAtLeast(1)
        val lanes = (height / lineHeight).coerceAtLeast(1)
        val lane = nextLane % lanes
        nextLane = lane + 1
        val view = adapter.getView(danmu, recycled.removeLastOrNull())
        (view.parent as? ViewGroup)?.removeView(view)
        addView(view, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, lineHeight).apply { topMargin = lane * lineHeight })
        view.translationX = width.toFloat()
        view.post { move(view) }
    }

    private fun move(view: View) {
        if (view.parent !== this) return
        view.translationX -= speed
        if (view.translationX + view.width <= 0) {
            removeView(view)
            recycled.add(view)
        } else {
            view.postOnAnimationDelayed({ move(view) }, 16)
        }
    }
}
