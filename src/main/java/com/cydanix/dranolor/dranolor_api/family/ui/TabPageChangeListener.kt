/*
 * Forwards ViewPager page selections to the tab adapter so the selected tab follows swipes; scroll
 * position and state callbacks do nothing.
 */
package com.cydanix.dranolor.dranolor_api.family.ui

import androidx.viewpager.widget.ViewPager
import com.cydanix.dranolor.dranolor_api.family.adapter.FamilyListTabAdapter

class TabPageChangeListener(private val adapter: FamilyListTabAdapter?) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        // With a null adapter, page selection has no effect.
        adapter?.selectTab(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
