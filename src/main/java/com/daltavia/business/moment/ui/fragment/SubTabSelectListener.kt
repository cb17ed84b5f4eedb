package com.daltavia.business.moment.ui.fragment

import com.daltavia.business.moment.bean.MomentSecondTab
import com.daltavia.business.moment.databinding.FragmentRecommendBinding
import app.moment2.MomentTabProvider

class SubTabSelectListener(private val binding: FragmentRecommendBinding) :
    Function2<Int, MomentSecondTab?, Unit> {
    /**
     * Tab click: moves the pager to the clicked index and records the clicked tab as current.
     */
    override fun invoke(p1: Int, p2: MomentSecondTab?) {
        binding.viewPager.currentItem = p1
        MomentTabProvider.changeSecondTab(p2)
    }

}
