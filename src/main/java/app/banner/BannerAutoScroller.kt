/*
 * Advances a ViewPager2 by one page on the main thread at a fixed interval, wrapping from the last
 * page to the first; start and stop schedule and cancel a single self-repeating task.
 */
package app.banner

import androidx.viewpager2.widget.ViewPager2
import com.quararo.game.game_redpackage.util.ViewPager2SlowScroller

class BannerAutoScroller(
    private val viewPager2: ViewPager2,
    private val intervalMillis: Long // 滚动间隔
) {
    private val handler = android.os.Handler(android.os.Looper.getMainLooper())

    private val slowScroller = ViewPager2SlowScroller(viewPager2, 400)

    private val scrollTask = object : Runnable {
        override fun run() {
            val itemCount = viewPager2.adapter?.itemCount ?: return
            if (itemCount <= 1) return  // 页数太少不轮播

            // With 3 items on page 2, (2 + 1) % 3 gives 0, so the pager wraps back to the first
            // page using the default animated scroll.
            val nextItem = (viewPager2.currentItem + 1) % itemCount
            if (nextItem == 0) {
                // 最后一页回到第一页，用默认滚动
                viewPager2.setCurrentItem(nextItem, true)
            } else {
                // 其他页滚动用慢滚动
                slowScroller.scrollToItem(nextItem)
            }

            // The early returns above skip this, so the loop stops until start is called again.
            handler.postDelayed(this, intervalMillis)
        }
    }

    fun start() {
        handler.removeCallbacks(scrollTask)
        handler.postDelayed(scrollTask, intervalMillis)
    }

    fun stop() {
        handler.removeCallbacks(scrollTask)
    }
}
