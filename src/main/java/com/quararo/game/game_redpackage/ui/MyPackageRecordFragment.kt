/*
 * Shows two record pages, red-package records and withdrawal records, by pairing a horizontal tab
 * list with a ViewPager of two child fragments. The binding is created only once, so initView and
 * all its listeners are attached only on the first onCreateView. Tab clicks set the pager page,
 * and page changes call selectTab, which keeps the tabs and the pages in step in both directions.
 */
package com.quararo.game.game_redpackage.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager

import app.live.cpgift.NavManager

import com.quararo.game.game_redpackage.databinding.FragmentMyPackageRecordBinding
import com.daltavia.core.common.adapter.SimplePagerAdapter
import com.daltavia.core.common.kotlin_ext.setOnNoDoubleClickListenerWithEffect
import com.daltavia.core.uikit.adapter.UikitListTabAdapter
import com.daltavia.core.uikit.bean.UikitTabItem
import com.daltavia.core.uikit.containers.BaseFragment

class MyPackageRecordFragment : BaseFragment() {
    /**
     * Kept after the first inflate, so later onCreateView calls return the same root view.
     */
    private var mBinding: FragmentMyPackageRecordBinding? = null
    /**
     * Created together with this fragment. Tab 0 maps to this page and tab 1 to the next one, in
     * list order.
     */
    private var mTabPackageRecordFragment = TabRedPackageRecordFragment()
    private var mTabWithDrawRecordFragment = TabWithDrawRecordFragment()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Prevents inflating again and attaching the adapters and listeners a second time.
        if (mBinding == null) {
            mBinding = FragmentMyPackageRecordBinding.inflate(inflater, container, false)
            initView()

        }
        return mBinding?.root
    }


    private fun initView() {
        mBinding?.run {
            // The debounced click pops the navigation back stack.
            backImage.setOnNoDoubleClickListenerWithEffect {
                NavManager.popBackStack()
            }
            initTabs()
        }
    }

    private fun initTabs() {
        mBinding?.run {
            val tabs = ArrayList<UikitTabItem>()
            val tab = UikitTabItem()
            tab.name = "红包记录"
            // The first tab starts selected to match the pager being set to page 0 below.
            tab.tab_selected = true
            tabs.add(tab)


            val tab1 = UikitTabItem()
            tab1.name = "提现记录"
            tab1.tab_selected = false
            tabs.add(tab1)

            val fragments =
                arrayListOf(
                    mTabPackageRecordFragment,
                    mTabWithDrawRecordFragment
                )

            // The adapter is null when there is no context, which leaves the list empty and the
            // tab listener unset.
            val adapter = context?.let { UikitListTabAdapter(it, tabs) }
            recordList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            recordList.adapter = adapter
            // The tab position is used directly as the page index, so the tab order must match the
            // fragment order.
            adapter?.setOnTabSelectedListener { pos, _ ->
                pager.currentItem = pos
            }
            // childFragmentManager is used because the pages are nested inside this fragment.
            pager.adapter = SimplePagerAdapter(childFragmentManager, fragments)
            // Passing false skips the scroll animation when the screen is first shown.
            pager.setCurrentItem(0, false)


            pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // The safe cast makes this a no-op when the list has no adapter.
                override fun onPageSelected(position: Int) {

                    (mBinding?.recordList?.adapter as? UikitListTabAdapter)?.selectTab(position)
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
        }
    }

}
