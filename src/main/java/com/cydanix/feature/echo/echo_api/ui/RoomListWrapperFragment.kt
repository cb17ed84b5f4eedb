/*
 * Shows several room lists behind a horizontal tab strip and a ViewPager, one inner fragment per
 * tab. Tabs and mode come from newInstance or, after re-creation, from the arguments in onCreate.
 * The first onCreateView inflates the binding and runs initTabs, which builds the inner fragments
 * and wires the tab adapter and pager so each follows the other. mCurrentFragment tracks the shown
 * page, and refresh and load-more calls are forwarded to it. The refresh view and global tabs
 * reach the inner fragments only if they are set before the view is first created.
 */
package com.cydanix.feature.echo.echo_api.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.cydanix.feature.echo.echo_api.adapter.TogetherPlaySubTabAdapter
import com.cydanix.feature.echo.echo_api.bean.RoomTabItem
import com.cydanix.feature.echo.echo_api.databinding.FragmentLayoutRoomListWrapperBinding
import com.daltavia.core.common.adapter.SimplePagerAdapter
import com.daltavia.core.uikit.view.UiKitRefreshLayout

class RoomListWrapperFragment : BaseRoomListFragment() {

    private var mTabs: List<RoomTabItem>? = null
    private var mMode: Int = 0
    private val TAG = RoomListWrapperFragment::class.java.simpleName
    private var mBinding: FragmentLayoutRoomListWrapperBinding? = null
    private var refreshView: UiKitRefreshLayout? = null

    /**
     * Stays null until initTabs runs with a non-empty tab list, so refreshData and loadMoreData do
     * nothing before then.
     */
    var mCurrentFragment: BaseRoomListFragment? = null
    val mFragments: MutableList<BaseRoomListFragment> = mutableListOf()
    private var mGlobalTabs: List<RoomTabItem>? = null

    companion object {

        /**
         * The tabs and mode are only read when the view is first created. They are kept in the
         * arguments too, so a fragment the framework re-creates gets them back in onCreate.
         */
        fun newInstance(tabs: List<RoomTabItem>?, mode: Int): RoomListWrapperFragment {
            val fragment = RoomListWrapperFragment()
            fragment.arguments = Bundle().apply {
                putSerializable("tabs", tabs?.let { ArrayList(it) })
                putInt("mode", mode)
            }
            fragment.bindData(tabs, mode)
            return fragment
        }
    }

    /**
     * The value is only stored here; initTabs hands it to each inner fragment it builds, so
     * fragments that already exist do not see later changes.
     */
    override fun setRefreshView(refreshView: UiKitRefreshLayout?) {
        this.refreshView = refreshView
    }

    override fun refreshData() {
        mCurrentFragment?.refreshData()
    }

    override fun loadMoreData() {
        mCurrentFragment?.loadMoreData()
    }

    override fun setGlobalTabData(globalTabs: List<RoomTabItem>?) {
        mGlobalTabs = globalTabs
    }

    private fun initTabs() {
        val _binding = mBinding ?: return
        // With no tabs, neither the strip nor the pager gets an adapter.
        if (_binding.roomList == null || mTabs.isNullOrEmpty()) {
            return
        }
        // Select the first tab when none is marked as selected
        if (mTabs?.firstOrNull { it.tab_selected } == null) {
            mTabs?.firstOrNull()?.tab_selected = true
        }
        val _context = context ?: return
        _binding.roomList.layoutManager = LinearLayoutManager(_context, RecyclerView.HORIZONTAL, false)
        // Cleared so that a rebuild does not add a second set of fragments after the old ones.
        mFragments.clear()
        mTabs?.forEach {
            val fragment = RoomListInnerFragment.newInstance(it.mode, it.sub_requires, mMode)
            fragment.setRefreshView(refreshView)
            fragment.setGlobalTabData(mGlobalTabs)
            mFragments.add(fragment)
        }

        var i = mTabs?.indexOfFirst {
            it.tab_selected
        } ?: -1
        // For tabs [A, B(selected), C], i is 1, so B's fragment becomes current and the pager
        // opens on page 1. If no tab matches, page 0 is used.
        i = if (i != -1) i else 0

        mCurrentFragment = mFragments[i]

        val adapter = TogetherPlaySubTabAdapter(_context, mTabs)
        _binding.roomList.adapter = adapter
        // A tap moves the pager, and onPageSelected then marks the tab and updates
        // mCurrentFragment, so taps and swipes take the same path.
        adapter.setOnTabSelectedListener { position, _ ->
            _binding.pager.currentItem = position
        }
        _binding.pager.adapter = SimplePagerAdapter(childFragmentManager, mFragments)
        _binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                adapter.selectTab(position)
                mCurrentFragment = mFragments[position]
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        // If i is 0 and the pager is already on page 0, onPageSelected may not fire, so
        // mCurrentFragment is also set directly above.
        _binding.pager.currentItem = i
    }

    private fun initView() {
        initTabs()
    }

    fun bindData(tabs: List<RoomTabItem>?, mode: Int) {
        mTabs = tabs
        mMode = mode
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Replaces whatever newInstance bound directly, so a re-created instance gets back the
        // tabs and mode it was created with.
        arguments?.let { bindData(it.getSerializable("tabs") as? List<RoomTabItem>, it.getInt("mode")) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val _binding = mBinding
        // The binding is kept when the view is re-created, so the tabs are built only once and the
        // same root is returned again.
        if (_binding == null) {
            val binding = FragmentLayoutRoomListWrapperBinding.inflate(inflater, container, false)
            mBinding = binding
            // The tag is -1 when there are no arguments or the key is absent.
            binding.root.tag = arguments?.getInt("fragment_type", -1) ?: -1
            initView()
        }
        return mBinding?.root
    }

}
