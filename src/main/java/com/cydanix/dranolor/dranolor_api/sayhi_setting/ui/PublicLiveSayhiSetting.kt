/*
 * Shows a settings screen with two tabs, each a TabCustomSayHiInfoFragment bound to 2 or 3,
 * switched through a horizontal tab strip and a ViewPager. The strip and the pager stay in sync
 * both ways: tapping a tab moves the pager, and a page change selects the matching tab. The
 * binding is inflated once and kept, so tab setup runs only on the first onCreateView. Each
 * onResume asks the activity-scoped view model to fetch the greeting settings, and other fragments
 * in the same activity get the same view model instance.
 */
package com.cydanix.dranolor.dranolor_api.sayhi_setting.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager

import com.cydanix.dranolor.dranolor_api.databinding.FragmentPublicLiveSayhiSettingBinding
import com.cydanix.dranolor.dranolor_api.sayhi_setting.ui.tabs.TabCustomSayHiInfoFragment
import com.cydanix.dranolor.dranolor_api.sayhi_setting.vm.SayHiSettingViewModel
import com.daltavia.core.common.adapter.SimplePagerAdapter
import com.daltavia.core.uikit.adapter.UikitListTabAdapter
import com.daltavia.core.uikit.bean.UikitTabItem
import com.daltavia.core.uikit.containers.BaseFragment

import app.live.cpgift.NavManager

class PublicLiveSayhiSetting : BaseFragment() {
    private var mBinding: FragmentPublicLiveSayhiSettingBinding? =
        null
    private val mViewModel: SayHiSettingViewModel by activityViewModels()

    /**
     * Both tab fragments are created with this fragment and kept, so the pager reuses the same
     * instances.
     */
    private var mTabSystemMatchFragment =
        TabCustomSayHiInfoFragment().apply { bindData(2) }
    private var mTabFindUserFragment =
        TabCustomSayHiInfoFragment().apply { bindData(3) }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The cached binding makes initView and its listeners attach only once per fragment
        // instance, even if the view is requested again.
        if (mBinding == null) {
            mBinding =
                FragmentPublicLiveSayhiSettingBinding.inflate(
                    inflater, container, false
                )
            initView()
        }
        return mBinding?.root
    }

    private fun initView() {
        mBinding?.run {
            initTabs()
        }
    }

    private fun initTabs() {
        mBinding?.run {
            titleBar.setMiddleTitle("打招呼设置").leftImg.setOnClickListener {
                NavManager.popBackStack()
            }
            titleBar.setBarBackgroundColor(android.R.color.transparent)

            val mTabItemList: MutableList<UikitTabItem> = mutableListOf()
            // The first tab starts selected, which matches the pager's initial page 0 set below.
            mTabItemList.add(UikitTabItem().apply {
                name = "系统匹配"
                tab_selected = true
            })
            mTabItemList.add(UikitTabItem().apply {
                name = "一键寻找"
                tab_selected = false
            })

            //设置ViewPager
            val mAdapter = context?.let { UikitListTabAdapter(it, mTabItemList) }
            // This order must match the tab list, because tab positions map directly to pager
            // pages: 0 is the system match tab and 1 is the find tab.
            val mFragmentList = listOf(mTabSystemMatchFragment, mTabFindUserFragment)
            recyclerView.layoutManager = LinearLayoutManager(
                context, LinearLayoutManager.HORIZONTAL, false
            )
            recyclerView.adapter = mAdapter
            // Tab taps drive the pager here, and the page listener below drives the tab strip.
            mAdapter?.setOnTabSelectedListener { position, _ ->
                viewPager.currentItem = position
            }
            viewPager.adapter =
                SimplePagerAdapter(childFragmentManager, mFragmentList)
            // Moves to page 0 without animation so the pager agrees with the preselected first
            // tab.
            viewPager.setCurrentItem(0, false)
            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int, positionOffset: Float, positionOffsetPixels: Int
                ) {
                }

                // Gets the adapter through the binding; the safe cast does nothing if the adapter
                // is missing or of another type.
                override fun onPageSelected(position: Int) {
                    (mBinding?.recyclerView?.adapter as? UikitListTabAdapter)?.selectTab(position)
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // Fetches again on every resume, so returning to this screen reloads the settings.
        mViewModel.fetchCustomSayHiSetting()
    }
}
