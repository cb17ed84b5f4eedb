/*
 * A LinearLayoutManager whose smoothScrollToPosition uses its own scroller. That scroller moves at
 * a fixed rate scaled by screen density and stops when the target row's start lines up with the
 * list's start.
 */
package com.cydanix.msg.msg_api.conversation.adapter

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

open class ScrollLinearLayoutManager constructor(context: Context, orientation: Int,
                                                 reverseLayout: Boolean) : LinearLayoutManager(context, orientation, reverseLayout) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
        // A null recyclerView gives the scroller a null context.
        val smoothScroller = StartSnapScroller(recyclerView?.context)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    // Scrolls slowly and aligns the target view's start with the list's start
    private inner class StartSnapScroller(context: Context?) :
            LinearSmoothScroller(context) {

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
            // Returns milliseconds per pixel. At densityDpi 320 this is 50/320 = 0.15625 ms, so
            // 1000 pixels take about 156 ms.
            return 50f / displayMetrics!!.densityDpi
        }

        override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int,
                                      snapPreference: Int): Int {
            // Ignores snapPreference and always moves the view's start onto the box start. For
            // example, viewStart 300 and boxStart 0 give -300.
            return boxStart - viewStart
        }
    }

}
