/*
 * Listens to ViewPager page changes and reports a click event only when the second page, index 1,
 * is selected; scroll callbacks do nothing.
 */
package com.cydanix.member.api.fragment

import androidx.viewpager.widget.ViewPager
import app.moment.tracking.MomentTracker
import app.tracking3.TrackEvent
import app.services.ServiceLocator

internal class MomentsPageChangeListener : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        if (position == 1) {
            // When ServiceLocator returns null for MomentTracker, nothing is tracked.
            ServiceLocator.get(MomentTracker::class.java)?.let {
                it.track(TrackEvent("app_click").apply {
                    put("\$title", "my_page")
                    put("\$element_content", "intimate_wall")
                })
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {

    }
}
