/*
 * Moves a ViewPager2 to a page with a smooth scroll whose timing comes from a fixed duration.
 * scrollToItem treats the pager's first child as its RecyclerView and uses that view's
 * LinearLayoutManager. It then starts the one shared scroller at the target. If either is missing,
 * it returns without scrolling.
 */
package com.quararo.game.game_redpackage.util

import app.log4.Logger2

import android.util.DisplayMetrics

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

class ViewPager2SlowScroller(val viewPager2: ViewPager2, private val scrollDuration: Int) {

    private val scroller =

        object : LinearSmoothScroller(viewPager2.context) {
            // Returns the same time for any distance dx.
            override fun calculateTimeForScrolling(dx: Int): Int = scrollDuration

            // Speed per pixel is duration divided by densityDpi; for example, 400 at 440 dpi gives
            // about 0.91 per pixel.
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float = scrollDuration.toFloat() / displayMetrics.densityDpi
        }

    fun scrollToItem(targetPosition: Int) {
        val layoutManager = viewPager2
            .getChildAt(0)?.run { this as? RecyclerView }
            ?.run { this.layoutManager as? LinearLayoutManager } ?: return
        Logger2.info(TAG, "smoothScrollToItem: targetPosition=$targetPosition")
        // The same scroller instance is reused for every call, with only its target changed.
        scroller.targetPosition = targetPosition
        layoutManager.startSmoothScroll(scroller)
    }

    companion object {
        private const val TAG = "ViewPager2SlowScroller"
    }
}
