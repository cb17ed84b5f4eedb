package com.cydanix.view.bottomSheet

import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.NestedScrollingChild
import androidx.core.view.ViewCompat
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Joins a ViewPager to the bottom sheet it sits in. A bottom sheet drags with the first view that
 * scrolls nested inside it; in a pager that is the first page, whichever is shown. Here only the
 * shown page's views scroll nested, and the sheet lays out again after each page change, so it
 * picks the shown page's list.
 */
object ConfessionSendData {

    @JvmStatic
    fun sender(viewPager: ViewPager?) {
        viewPager ?: return
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager.SCROLL_STATE_IDLE) follow(viewPager)
            }
        })
        viewPager.post { follow(viewPager) }
    }

    private fun follow(viewPager: ViewPager) {
        for (i in 0 until viewPager.childCount) {
            val page = viewPager.getChildAt(i)
            setNestedScrolling(page, page.left == viewPager.scrollX)
        }
        findSheet(viewPager)?.requestLayout()
    }

    private fun setNestedScrolling(view: View, enabled: Boolean) {
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) setNestedScrolling(view.getChildAt(i), enabled)
        }
        if (view is NestedScrollingChild) ViewCompat.setNestedScrollingEnabled(view, enabled)
    }

    private fun findSheet(view: View): View? {
        var current: View? = view
        while (current != null) {
            val params = current.layoutParams
            if (params is CoordinatorLayout.LayoutParams && params.behavior is BottomSheetBehavior<*>) {
                return current
            }
            current = current.parent as? View
        }
        return null
    }
}
