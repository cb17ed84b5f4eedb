/*
 * Keeps the second-level tab strip in step with the ViewPager. When a page is selected, it marks
 * the matching tab in the fragment's adapter, reports that tab to MomentTabProvider, scrolls the
 * tab RecyclerView if the tab is off screen, and posts a DialogDismissListener event. The tabs
 * list is indexed by page position, so it must be in the same order as the pages. Scroll offset
 * and scroll state callbacks are ignored.
 */
package com.daltavia.business.moment.ui.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.daltavia.business.moment.bean.MomentSecondTab
import com.daltavia.business.moment.ui.adapter.MomentSubTabAdapter
import app.base2.EventBus as EventBusHelper
import app.moment2.MomentTabProvider
import app.guide.DialogDismissListener

/**
 * ViewPager 的页面切换监听器
 * 同步二级tab的选中状态，并让选中的tab滚动到可见范围
 *
 * @property fragment RecommendFragment
 * @property tabs List<MomentSecondTab?>?
 */
class SubTabPageChangeListener(
    private val fragment: RecommendFragment,
    private val tabs: List<MomentSecondTab?>?
) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        fragment.mSubTabsAdapter?.selectTab(position)
        fragment.mSubTabsAdapter?.notifyDataSetChanged()
        // getOrNull reports null for a position outside the list or for a null list, instead of
        // throwing.
        MomentTabProvider.changeSecondTab(tabs?.getOrNull(position))
        val layoutManager = fragment.mBinding?.recyclerView?.layoutManager
        if (layoutManager is LinearLayoutManager) {
            val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
            val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
            // Scrolls only when the selected tab is outside the visible range. The find methods
            // return -1 when nothing is laid out, which makes every position count as out of
            // range.
            if (position < firstVisibleItem || position > lastVisibleItem) {
                // Jumps to one end of the strip rather than to the tab itself. With 6 tabs, 6 / 2
                // = 3, so positions 0 to 3 scroll to item 0 and positions 4 and 5 scroll to item
                // 5.
                if (position <= (tabs?.size ?: 0) / 2) {
                    fragment.mBinding?.recyclerView?.scrollToPosition(0)
                } else {
                    fragment.mBinding?.recyclerView?.scrollToPosition((tabs?.size ?: 0) - 1)
                }
            }
        }
        // Posted on every page selection, whether or not any scrolling happened.
        EventBusHelper.post(DialogDismissListener(false))
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
