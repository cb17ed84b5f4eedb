/*
 * Handles a tap on a second-level tab by moving the ViewPager to that position and reporting the
 * tab to MomentTabProvider.
 */
package com.daltavia.business.moment.ui.fragment

import com.daltavia.business.moment.bean.MomentSecondTab
import com.daltavia.business.moment.databinding.FragmentRecommendBinding
import app.moment2.MomentTabProvider

class SubTabSelectListener(private val binding: FragmentRecommendBinding) :
    Function2<Int, MomentSecondTab?, Unit> {
    override fun invoke(position: Int, tab: MomentSecondTab?) {
        binding.viewPager.currentItem = position
        MomentTabProvider.changeSecondTab(tab)
    }

}
