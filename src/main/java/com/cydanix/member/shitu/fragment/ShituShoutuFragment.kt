/*
 * Shows a paged list that a ViewModel loads, with pull-to-refresh starting again at page 1 and
 * load-more asking for the next page. A coroutine collects the list flow and either replaces or
 * appends rows, using the current page number to choose. A second collector takes each non-nullish
 * message and marks the matching member's row as done. Tapping a row whose status is 1 asks the
 * ViewModel to apply for that member.
 */
package com.cydanix.member.shitu.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.member.shitu.adapter.ShoutuListAdapter
import com.cydanix.member.shitu.bean.ShituOpeListBean
import com.cydanix.member.shitu.databinding.FragmentShituShoutuBinding
import com.cydanix.member.shitu.viewmodel.ShituListViewModel
import com.daltavia.core.uikit.containers.BaseFragment
import kotlinx.coroutines.launch
import app.live.cpgift.NavManager
import app.text.isNullish

/**
 * 师父-师徒管理-我的徒弟弟子
 *
 */
class ShituShoutuFragment: BaseFragment() {

    private var mBinding: FragmentShituShoutuBinding? = null
    private val mViewModel: ShituListViewModel by viewModels()
    private var mAdapter: ShoutuListAdapter? = null

    /**
     * Page numbers start at 1. The list collector also reads this value to choose between
     * replacing rows (page 1) and appending them.
     */
    private var mCurrentPage = 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is only built on the first call. Later calls return the same root, so the
        // collectors, listeners and first load are set up only once.
        if (mBinding == null) {
            mBinding = FragmentShituShoutuBinding.inflate(inflater, container, false)
            observeFlowData()
            initView()
            refreshData()
        }
        return mBinding?.root
    }

    private fun initView() {
        mBinding?.image?.setOnClickListener {
            NavManager.instance.popBackStack()
        }
        // Pull-to-refresh and load-more are both enabled so the listeners below can run.
        mBinding?.refreshLayout?.setRefreshEnable(true)
        mBinding?.refreshLayout?.setLoadMoreEnable(true)
        mBinding?.refreshLayout?.setListener({
            refreshData()
        }, {
            loadData()
        })

        mBinding?.shoutuRecyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        mAdapter = ShoutuListAdapter()
        mBinding?.shoutuRecyclerView?.adapter = mAdapter
        mAdapter?.setOpeClickListener(object : ShoutuListAdapter.OpeClickListener {
            override fun onOpeClick(data: ShituOpeListBean) {
                if (data.status == 1) {
                    // A missing member falls back to an empty id, which is still sent on.
                    val memberId = data.member?.id ?: ""
                    mViewModel.applyShoutu(memberId)
                }
            }
        })
    }

    private fun loadData() {
        // The page number goes up before the request, so it matches the page whose result arrives
        // next.
        mCurrentPage++
        mViewModel.getShituListData(mCurrentPage)
    }

    private fun observeFlowData() {
        lifecycleScope.launch {
            launch {
                mViewModel.shituList.collect {
                    // Refresh and load-more feed the same flow, so both spinners are stopped on
                    // every emission.
                    mBinding?.refreshLayout?.finishRefresh()
                    mBinding?.refreshLayout?.finishLoadMore()
                    if (mCurrentPage == 1) {
                        mAdapter?.setData(it?.list)
                    } else {
                        mAdapter?.addData(it?.list)
                    }
                    // The empty view is checked after each update. For example, a null list on
                    // page 1 leaves no items, so the container is shown.
                    if (mAdapter?.items.isNullOrEmpty()) {
                        mBinding?.containerLayout?.visibility = View.VISIBLE
                    } else {
                        mBinding?.containerLayout?.visibility = View.GONE
                    }
                }
            }
            launch {
                mViewModel.message.collect {
                    // A non-nullish message is used as the member id of the row to mark done.
                    if (!it.isNullish()) {
                        mAdapter?.markDoneByMemberId(it)
                    }
                }
            }
        }
    }
    private fun refreshData() {
        mCurrentPage = 1
        mViewModel.getShituListData(mCurrentPage)
    }
}
