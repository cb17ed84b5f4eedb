/*
 * Hosts two pages, a NewBuyRoseFragment and a NewPiggyDetailFragment, under a horizontal tab
 * strip, and keeps the strip and the ViewPager in step. initTabPage builds the fragment list and
 * the tab list in the same order, so index 0 and index 1 mean the same page in both. A tab tap
 * moves the pager, and a page change selects the matching tab. The binding is inflated once and
 * kept, so this setup runs only on the first onCreateView.
 */
package com.cydanix.pay.api.ui.pay

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.cydanix.pay.api.databinding.RechargeFragmentBinding
import com.cydanix.pay.api.ui.piggy.NewPiggyDetailFragment
import com.cydanix.pay.api.ui.rose.NewBuyRoseFragment
import com.daltavia.core.common.adapter.SimplePagerAdapter
import com.daltavia.core.uikit.adapter.UikitListTabAdapter
import com.daltavia.core.uikit.bean.UikitTabItem
import com.daltavia.core.uikit.containers.BaseFragment
import app.resources.ids.DrawableIds
import app.live.cpgift.NavManager
import androidx.fragment.app.Fragment

class NewRechargeFragment : BaseFragment(true) {

    private var binding: RechargeFragmentBinding? = null
    private var mFragments: MutableList<Fragment> = arrayListOf()

    private fun initTabPage() {
        // Clearing first keeps the list at exactly two pages if this setup runs again.
        mFragments.clear()
        val tabItems = mutableListOf<UikitTabItem>()
        val buyRoseFragment = NewBuyRoseFragment()
        mFragments.add(buyRoseFragment)
        UikitTabItem().apply {
            name = "金币"
            tab_selected = true
            tabItems.add(this)
        }

        val piggyFragment = NewPiggyDetailFragment.newInstance(1)
        mFragments.add(piggyFragment)
        UikitTabItem().apply {
            name = "小猪券"
            tab_selected = false
            tabItems.add(this)
        }

        // With no context, no adapter is made. The strip is then left without an adapter and the
        // tap listener below is skipped, but the pager still works.
        val adapter = context?.let { ctx ->
            UikitListTabAdapter(
                ctx,
                tabItems,
                DrawableIds.xc_tab_line_item2,
                listOf(Color.parseColor("#333333"), Color.parseColor("#33503C2E"))
            )
        }
        binding?.rechargeRecyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding?.rechargeRecyclerView?.adapter = adapter
        adapter?.setOnTabSelectedListener { position, _ ->
            binding?.rechargeViewPager?.currentItem = position
        }

        // childFragmentManager nests both pages inside this fragment, so their lifecycle follows
        // it.
        binding?.rechargeViewPager?.adapter = SimplePagerAdapter(childFragmentManager, mFragments)
        // Starting on page 0 without animation matches the first tab being built with tab_selected
        // true.
        binding?.rechargeViewPager?.setCurrentItem(0, false)
        binding?.rechargeViewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // The adapter is read back from the view and type-checked, so a null adapter, left
                // by a missing context, is simply ignored here.
                val adapter = binding?.rechargeRecyclerView?.adapter
                if (adapter is UikitListTabAdapter) {
                    adapter.selectTab(position)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
    }

    private fun initView() {
        binding?.rechargeCloseIcon?.setOnClickListener {
            NavManager.popBackStack()
        }
        initTabPage()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Because the binding is never cleared, later calls return the same root without running
        // initView again.
        if (binding == null) {
            binding = RechargeFragmentBinding.inflate(inflater, container, false)
            initView()
        }
        return binding?.root
    }
}
