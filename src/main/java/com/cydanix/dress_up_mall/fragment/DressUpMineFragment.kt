/*
 * Builds a screen with a title bar, a horizontal tab strip and a ViewPager of dress-up child
 * fragments. The fragment list and the tab label list are built in the same order, and the mount
 * entry is included in both only when isShowMount returns true, so position i in one always
 * matches position i in the other. Tapping a tab sets the pager's page, and every page change
 * re-marks the selected tab and scrolls the strip to it. The binding is created once and reused,
 * so all of this setup runs once per fragment instance.
 */
package com.cydanix.dress_up_mall.fragment

import res.FileDownloader
import res.ThemeColors

import app.common.StatusBarUtils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import app.config6.ConfigManager
import app.live.cpgift.NavManager
import app.router.Router2

import com.cydanix.dress_up_mall.adapter.DressUpTabAdapter
import com.cydanix.dress_up_mall.bean.DressUpTabItem
import com.cydanix.dress_up_mall.databinding.FragmentMainDressUpMineBinding
import com.cydanix.member.common.utils.NoDoubleClickListener
import com.daltavia.core.common.adapter.SimplePagerAdapter
import com.daltavia.core.uikit.containers.BaseFragment

class DressUpMineFragment : BaseFragment() {
    /**
     * Kept across view recreation: once non-null, onCreateView returns the same root and skips
     * initView.
     */
    var mBinding: FragmentMainDressUpMineBinding? = null
    /**
     * 装扮tab，初始显示的页面下标
     */
    var tabIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router2.register(this)
        setImmersive(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mBinding == null) {
            // attachToParent is false because the fragment manager attaches the returned root
            // itself.
            mBinding = FragmentMainDressUpMineBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    private fun initView() {
        // Pushes the title bar down by the status bar height. If the params are not
        // MarginLayoutParams, no margin is applied, and without a context the params are
        // reassigned unchanged.
        val titleBar = mBinding?.titleBar?.layoutParams as? MarginLayoutParams
        if (titleBar != null) {
            context?.run {
                titleBar.setMargins(0, StatusBarUtils.getStatusBarHeight(this), 0, 0)
            }
            // Reassigning the params makes the view lay out again with the new margin.
            mBinding?.titleBar?.layoutParams = titleBar
        }
        mBinding?.titleBar
            ?.setMiddleTitle("我的装扮")
            ?.setBottomDivideWithVisibility(View.GONE)
            ?.leftImg
            ?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    NavManager.popBackStack()
                }
            })
        mBinding?.titleBar?.setBarBackgroundColor(ThemeColors.titleBarBackgroundColor)
        mBinding?.titleBar?.leftImg?.setImageResource(FileDownloader.titleBarLeftIcon)
        // Both text colours need a Context, so they are skipped if the fragment is not attached.
        context?.run {
            mBinding?.titleBar?.middleTxt?.setTextColor(ContextCompat.getColor(this, ThemeColors.titleTextColor))
            mBinding?.titleBar?.rightTxt?.setTextColor(ContextCompat.getColor(this, ThemeColors.titleTextColor))
        }

        // Must stay in step with tabData below. With mount shown there are 10 pages and the title
        // tab is at index 2; without it there are 9 and the title tab is at index 1.
        val fragmentList = arrayListOf<Fragment>()
        fragmentList.add(DressUpGiftAvatarFragment.newInstance(1))
        if (isShowMount()){
            fragmentList.add(DressUpMountFragment.newInstance(1))
        }
        fragmentList.add(DressUpTitleFragment.newInstance())
        fragmentList.add(DressUpChatBubbleFragment.create())
        fragmentList.add(DressUpNameCardFragment.create())
        fragmentList.add(DressUpRoomBgFragment.newInstance(1))
        fragmentList.add(DressUpMemberFloatEffectFragment.newInstance(1))
        fragmentList.add(DressUpCoolNameFragment.createFragment())
        fragmentList.add(DressUpPendantFragment.newInstance())
        fragmentList.add(DressUpTableGameCueFragment.create())

        // The first tab starts selected; it is moved to the pager's starting page once the pager is
        // set up, and onPageSelected keeps it in step afterwards.
        val tabData = ArrayList<DressUpTabItem>()
        tabData.add(DressUpTabItem("花环", true))
        if (isShowMount()){
            tabData.add(DressUpTabItem("坐骑", false))
        }
        tabData.add(DressUpTabItem("称号", false))
        tabData.add(DressUpTabItem("聊天气泡", false))
        tabData.add(DressUpTabItem("名片框", false))
        tabData.add(DressUpTabItem("房间背景", false))
        tabData.add(DressUpTabItem("主页飘屏", false))
        tabData.add(DressUpTabItem("彩色昵称", false))
        tabData.add(DressUpTabItem("尾灯", false))
        tabData.add(DressUpTabItem("台球杆风格", false))

        mBinding?.recyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // With no context the adapter is null and the strip shows no tabs.
        val adapter = context?.let { DressUpTabAdapter(it, tabData) }
        // Changing the page fires onPageSelected, which moves the highlight, so the highlight is
        // not updated here.
        adapter?.setOnTabSelectedListener { pos, _ ->
            mBinding?.vpNewHand?.currentItem = pos
        }
        mBinding?.recyclerView?.adapter = adapter
        // childFragmentManager makes the page fragments children of this fragment.
        mBinding?.vpNewHand?.adapter = SimplePagerAdapter(childFragmentManager, fragmentList)
        // An index past the last page is ignored. For example, with tabIndex 12 and 10 pages, the
        // pager stays on page 0.
        if (tabIndex < fragmentList.size) {
            mBinding?.vpNewHand?.currentItem = tabIndex
        }
        // Reads the pager back rather than tabIndex, so an ignored index leaves tab 0 highlighted.
        val startPage = mBinding?.vpNewHand?.currentItem ?: 0
        // Needed because the page listener is only added below, so the earlier currentItem change
        // did not reach onPageSelected.
        tabData.forEachIndexed { i, item -> item.tab_selected = i == startPage }

        mBinding?.vpNewHand?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(pos: Int) {
                tabData.forEach {
                    it.tab_selected = false
                }
                // getOrNull leaves no tab highlighted if pos is beyond the tab list.
                tabData.getOrNull(pos)?.tab_selected = true
                val recyclerView = mBinding?.recyclerView
                // Rebinds every tab so that both the old and the new highlight are redrawn.
                recyclerView?.adapter?.notifyDataSetChanged()
                val layoutManager = recyclerView?.layoutManager as? LinearLayoutManager
                if (layoutManager != null) {
                    val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                    val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                    // The two finders return -1 before any tab is laid out, so any pos then counts
                    // as off-screen and triggers a scroll.
                    if (pos < firstVisibleItem || pos > lastVisibleItem) {
                        // 如果不在可见范围内，滚动到目标位置
                        mBinding?.recyclerView?.scrollToPosition(pos)
                    }
                }
            }
        })

    }

    private fun isShowMount(): Boolean {
        val configuration = ConfigManager.getModuleConfigPref().get()
        // Any missing link in the config chain yields false, which hides the mount tab and page.
        return configuration?.tt_ab_switch?.mount_cfg?.show_self_dress_up ?: false
    }
}
