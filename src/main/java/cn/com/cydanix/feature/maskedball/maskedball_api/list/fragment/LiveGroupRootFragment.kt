/*
 * Hosts a horizontal strip of live group tags above one LiveGroupListFragment per tag, switching
 * between the children by hiding and showing them in the child fragment manager. initTabs loads
 * the tags through TabModel, falls back to a single built-in tab when the result fails or is
 * empty, and then creates the children in tab order, so a position in tabModels, in the tab
 * adapter and in subFragments names the same tab. A sticky TabTargetEvent chooses the starting
 * tab: before loading finishes its id is stored in targetTabId and applied once the tabs exist,
 * and afterwards the switch runs after a 100 ms delay. showFragment also keeps the sensors flag on
 * for the visible child only.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.list.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.cydanix.feature.maskedball.maskedball_api.R
import cn.com.cydanix.feature.maskedball.maskedball_api.base.BaseRecyclerAdapter
import cn.com.cydanix.feature.maskedball.maskedball_api.list.adapter.LiveGroupCategoryAdapter
import cn.com.cydanix.feature.maskedball.maskedball_api.list.base.BaseFragment
import cn.com.cydanix.feature.maskedball.maskedball_api.list.bean.LiveGroupTagBean
import maskedball.shared.impl.core.module.app.livegroup.event.tab.TabTargetEvent
import maskedball.shared.impl.core.module.app.livegroup.model.TabModel
import base.common.core.event.FragmentTrackHelper2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LiveGroupRootFragment : BaseFragment() {
    private val TAG: String = LiveGroupRootFragment::class.java.simpleName
    private var tabAdapter: LiveGroupCategoryAdapter? = null
    /**
     * Shares its indices with subFragments; showFragment reads the tab name at the same position
     * as the fragment it shows.
     */
    private val tabModels: ArrayList<LiveGroupTagBean.LiveGroupTagListBean> = ArrayList()
    private val subFragments: ArrayList<Fragment> = ArrayList()
    /**
     * Default tab id; if no tab carries it, the selection stays at selectedIndex.
     */
    private var targetTabId = "0"
    private var isInitSuccess = false
    private val mModel = TabModel()
    /**
     * Kept so that onDestroyView can remove a delayed switch that has not run yet.
     */
    private var pendingTabSwitch: Runnable? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_live_group_root
    }

    override fun initDataAndView() {
        mView?.findViewById<RecyclerView>(R.id.rv_category_tab)?.layoutManager=LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        initTabs()
    }

    private var selectedIndex = 0

    private fun initFragments() {
        subFragments.clear()
        for (item in tabModels) {
            val frag = LiveGroupListFragment()
            val bundle = Bundle()
            bundle.putString("live_group_tag_id", item.id)
            frag.arguments = bundle
            subFragments.add(frag)
        }
    }

    private fun initTabs() {
        mModel.loadTabs { suc, data ->
            if (suc && !data.isNullOrEmpty()) {
                // The first tab is marked checked so the strip shows a selection even if no target
                // tab is applied.
                data[0].isCheck = true
                setTabs(data)
            } else {
                // 没有可用标签时，默认展示一个全部tab
                val fallbackTab = ArrayList<LiveGroupTagBean.LiveGroupTagListBean>()
                val allTab = LiveGroupTagBean.LiveGroupTagListBean()
                allTab.id = "10000"
                allTab.name = "全部"
                allTab.isCheck = true
                allTab.n_type = 1
                allTab.sort = 1
                fallbackTab.add(allTab)
                setTabs(fallbackTab)
            }

            // Children are created only after setTabs has filled tabModels, one per tab with that
            // tab's id as argument.
            initFragments()
            // For example, with the default targetTabId of "0" and no tab with that id,
            // indexOfFirst returns -1 and the first tab stays selected.
            val targetIndex = tabModels.indexOfFirst { it.id == targetTabId }
            if (targetIndex >= 0) {
                selectedIndex = targetIndex
                tabAdapter?.selectPosition(targetIndex)
            }
            showFragment(selectedIndex)
            // This is set only after the fragments exist. A sticky TabTargetEvent that arrives
            // earlier goes to the else branch, which keeps its tab id for the selection above.
            isInitSuccess = true
        }
    }

    private fun setTabs(temp: List<LiveGroupTagBean.LiveGroupTagListBean>) {
        mContext?.run {
           // If mContext is null this block is skipped, tabModels stays empty, initFragments
           // creates no children and showFragment returns early.
           tabModels.addAll(temp)
           tabAdapter = LiveGroupCategoryAdapter(
                mContext!!,
               temp
            )
           mView?.findViewById<RecyclerView>(R.id.rv_category_tab)?.adapter = tabAdapter
           tabAdapter?.setListener(object : BaseRecyclerAdapter.OnItemClickListener<LiveGroupTagBean.LiveGroupTagListBean> {
                override fun onItemClick(
                    position: Int,
                    item: LiveGroupTagBean.LiveGroupTagListBean?
                ) {
                    // The clicked position indexes subFragments directly, which relies on both
                    // lists sharing the same tab order.
                    showFragment(position)
                    tabAdapter?.selectPosition(position)
                }

            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering in onCreate lets the sticky event arrive before the view and tabs exist,
        // which is why showTargetTab has its stored-id branch.
        FragmentTrackHelper2.registerEventBus(this)
    }

    override fun isUseEventBus(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun showTargetTab(event: TabTargetEvent?) {

        if (isInitSuccess) {
            // The loop keeps the last tab whose id matches the event and falls back to index 0
            // when none does; for tab ids a, b and c and an event for b, tab 1 is shown.
            mView?.postDelayed(Runnable {
                var targetIndex = 0
                for ((i, tab) in tabModels.withIndex()) {
                    event?.consume()
                    if (event?.tabId == tab.id) {
                        // 找到指定 tab
                        targetIndex = i
                    }
                }
                showFragment(targetIndex)
                tabAdapter?.selectPosition(targetIndex)

            }.also { pendingTabSwitch = it }, 100)
        } else {
            event?.consume()
            // A null event or a null tab id resets the target to "0".
            targetTabId = event?.tabId ?: "0"
        }
    }


    override fun onDestroyView() {
        // Removing the delayed switch stops it from running after this fragment's view is gone.
        pendingTabSwitch?.let { mView?.removeCallbacks(it) }
        pendingTabSwitch = null
        super.onDestroyView()
    }

    private fun showFragment(position: Int) {
        // Positions without a child fragment are ignored, as is any call while this fragment is
        // detached and has no usable child fragment manager.
        if (position >= subFragments.size) {
            return
        }
        if (!isAdded) {
            return
        }
        val transaction: FragmentTransaction = childFragmentManager.beginTransaction()
        val targetFragment = subFragments[position]
        // Each child is added only the first time it is shown; later switches only hide and show
        // it, so its loaded pages and scroll position are kept.
        if (!targetFragment.isAdded) {
            transaction.add(R.id.fragment_container, targetFragment)
        }
        // Every child, the target included, is hidden and has its sensors flag turned off, and
        // then only the target is shown and turned back on.
        for (fragment in subFragments) {
            transaction.hide(fragment)
            if (fragment is LiveGroupListFragment) {
                fragment.setSensorsViewIds(false)
            }
        }
        transaction.show(targetFragment)
        if (targetFragment is LiveGroupListFragment) {
            targetFragment.setSensorsViewIds(true, tabModels[position].name)
        }
        // Allowing state loss lets a switch, such as the delayed one from showTargetTab, commit
        // even after the host's state has been saved, instead of throwing.
        transaction.commitAllowingStateLoss()
    }


}
