/*
 * Shows a screen with a back button and two swipeable pages, one holding ShituMyReceiveFragment
 * and one ShituMySendFragment, switched by a horizontal tab strip. Tabs and pages share indices:
 * clicking a tab moves the ViewPager, and every page change tells the tab adapter to select the
 * matching tab, so the two stay in step either way. The binding is kept in mBinding, and initView
 * needs it set before it wires the views.
 */
package com.cydanix.member.shitu.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import app.live.cpgift.NavManager
import com.cydanix.member.shitu.databinding.FragmentShituApplyBinding
import com.daltavia.core.common.adapter.SimplePagerAdapter
import com.daltavia.core.uikit.adapter.UikitListTabAdapter
import com.daltavia.core.uikit.bean.UikitTabItem
import com.daltavia.core.uikit.containers.BaseFragment

class ShituApplyFragment : BaseFragment() {

    private var mBinding: FragmentShituApplyBinding? = null
    private val myReceiveFragment = ShituMyReceiveFragment()
    private val mySendFragment = ShituMySendFragment()
    private val fragments = mutableListOf<Fragment>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflation and initView run only while mBinding is null, so a later onCreateView returns
        // the same root and does not add the listeners or pages a second time.
        if (mBinding == null) {
            mBinding = FragmentShituApplyBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }


    private fun initView() {
        mBinding?.let {
            it.imageView?.setOnClickListener {
                NavManager.popBackStack()
            }
        }
        val tabList = mutableListOf<UikitTabItem>()
        // The order of the adds pairs fragments[i] with tabList[i]: index 0 is the receive page
        // with the tab marked selected, and index 1 is the send page.
        fragments.clear()
        fragments.add(myReceiveFragment)
        tabList.add(UikitTabItem().apply {
            this.name = "我收到的"
            this.tab_selected = true
        })
        fragments.add(mySendFragment)
        tabList.add(UikitTabItem().apply {
            this.name = "我发出的"
            this.tab_selected = false
        })
        // With no context the adapter is null, so the strip gets no adapter and no tab listener,
        // while the pager is still set up.
        val adapter = context?.let {
            UikitListTabAdapter(it, tabList)
        }
        mBinding?.recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mBinding?.recyclerView?.adapter = adapter
        adapter?.setOnTabSelectedListener(TabClickListener())
        mBinding?.viewPager?.adapter = SimplePagerAdapter(childFragmentManager, fragments)
        // Passing false skips the smooth scroll, so page 0 appears at once to match the first tab
        // being marked selected.
        mBinding?.viewPager?.setCurrentItem(0, false)
        mBinding?.viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // keep the tab strip in sync with the swiped page
                ((mBinding?.recyclerView?.adapter) as? UikitListTabAdapter)?.selectTab(position)
            }
        })
    }

    /**
     * Passed to the tab adapter as its click callback, where index is the position in tabList and
     * maps straight to a pager page.
     */
    private inner class TabClickListener : Function2<Int, UikitTabItem?, Unit> {
        override fun invoke(index: Int, entity: UikitTabItem?) {
            onTabClicked(index, entity)
        }

        private fun onTabClicked(index: Int, entity: UikitTabItem?) {
            // Moving the pager fires onPageSelected, which then calls selectTab with this same
            // index.
            mBinding?.viewPager?.setCurrentItem(index)
        }

    }

}
