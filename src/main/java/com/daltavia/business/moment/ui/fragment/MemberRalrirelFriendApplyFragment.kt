/*
 * Shows two tabs of applications, received first and sent second, under a titled bar with a back
 * button. isJumpReceive and jumpId are set before view creation and decide which tab opens and
 * which child fragment receives the jumpId. The binding is inflated once, so the tabs and
 * listeners are built once per instance.
 */
package com.daltavia.business.moment.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.daltavia.business.moment.databinding.FragmentRalrirelFriendApplyBinding
import com.daltavia.core.uikit.containers.BaseFragment
import com.daltavia.feature.moment.common.adapter.CommonSimplePagerAdapter
import app.live.cpgift.NavManager
import app.router.Router2
import app.util.dpToPx

class MemberRalrirelFriendApplyFragment : BaseFragment() {

    var mBinding: FragmentRalrirelFriendApplyBinding? = null

    /**
     * True targets the received tab, false the sent tab, null opens the received tab and forwards
     * no jumpId.
     */
    var isJumpReceive: Boolean? = null
    var jumpId: Int? = null

    companion object {
        fun newInstance(): MemberRalrirelFriendApplyFragment {
            return MemberRalrirelFriendApplyFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router2.attach(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (mBinding == null) {
            mBinding = FragmentRalrirelFriendApplyBinding.inflate(inflater, container, false)
            initView()
            initListener()
        }
        return mBinding?.root
    }

    private fun initView() {
        mBinding?.run {
            titleBar.apply {
                setMiddleTitle("申请")
                setBottomDivideWithVisibility(View.GONE)
            }

            // Only the tab matching isJumpReceive gets jumpId, the other gets 0; for example
            // isJumpReceive = false with jumpId = 7 gives the received tab 0, the sent tab 7, and
            // opens index 1.
            val mFragments = listOf(
                MemberRalrirelFriendReceivedFragment.newInstance(
                    jumpId = if (isJumpReceive == true) jumpId else 0
                ), MemberRalrirelFriendSendFragment.newInstance(
                    jumpId = if (isJumpReceive == false) jumpId else 0
                )
            )
            // Order must match mFragments, since titles are paired with pages by index.
            val mTitles = listOf("我收到的", "我发出的")

            // The child fragment manager scopes the tab fragments to this fragment's lifecycle.
            viewPager.adapter =
                CommonSimplePagerAdapter(childFragmentManager, mFragments)
            // Jumps without a scroll animation; only an explicit false selects the second tab.
            viewPager.setCurrentItem(if (isJumpReceive == false) 1 else 0, false)
            tabLayout.setTabSize(14f, 14f)
            tabLayout.setViewPager(requireContext(), viewPager, mTitles, dpToPx(4))
            tabLayout.setTabLayoutMode("scale")
        }
    }

    private fun initListener() {
        mBinding?.titleBar?.leftImg?.setOnClickListener { view: View? ->
            NavManager.popBackStack()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

}
