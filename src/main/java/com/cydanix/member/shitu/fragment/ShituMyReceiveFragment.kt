/*
 * Shows a paged list of received applications, each with accept and reject actions, backed by
 * ShituListViewModel. onCreateView builds the view once, wires pull-to-refresh and load-more,
 * starts two flow collectors and requests page 1. mCurrentPage is shared by the request methods
 * and the list handler; it decides whether a result replaces or extends the adapter's data. Accept
 * and reject send status 3 or 2 through handleApply, and the operation flow then updates the row
 * with that id.
 */
package com.cydanix.member.shitu.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.cydanix.member.shitu.adapter.MyReceiveListAdapter
import com.cydanix.member.shitu.bean.ShituApplyListWrapper
import com.cydanix.member.shitu.bean.ShituOpeBean
import com.cydanix.member.shitu.bean.ShituOpeListBean
import com.cydanix.member.shitu.databinding.FragmentShituCommonListBinding
import com.cydanix.member.shitu.viewmodel.ShituListViewModel
import com.daltavia.core.uikit.containers.BaseFragment
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ShituMyReceiveFragment : BaseFragment() {
    private var mBinding: FragmentShituCommonListBinding? = null
    private var mAdapter: MyReceiveListAdapter? = null
    /**
     * Page of the most recent request; the value 1 tells handleApplyList to replace the list
     * instead of appending.
     */
    private var mCurrentPage: Int = 1
    private val mViewModel by viewModels<ShituListViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding survives view recreation, so setup, collectors and the first request run
        // once per fragment instance; later calls reuse the same root.
        if (mBinding == null) {
            mBinding = FragmentShituCommonListBinding.inflate(inflater, container, false)
            initView()
            observeFlowData()
            refreshData()
        }
        return mBinding?.root
    }

    private fun initView() {
        mBinding?.refreshLayout?.setListener(
            { refreshData() },
            { loadData() }
        )
        mBinding?.recyclerView?.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mAdapter = MyReceiveListAdapter()
        mBinding?.recyclerView?.adapter = mAdapter
        mAdapter?.setOnOpeListener(object : MyReceiveListAdapter.OpeListener {
            override fun onAccept(data: ShituOpeListBean) {
                // Status 3 here and 2 in onReject are the same values handleStatus checks when the
                // result comes back.
                mViewModel.handleApply(data.id, 3)
            }

            override fun onReject(data: ShituOpeListBean) {
                mViewModel.handleApply(data.id, 2)
            }
        })
    }

    private fun loadData() {
        // Incremented before requesting, so the first load-more after a refresh asks for page 2.
        mCurrentPage += 1
        mViewModel.getApplyList(mCurrentPage, 2)
    }

    private fun observeFlowData() {
        // 监听列表和操作结果
        lifecycleScope.launch {
            // Each collect suspends until its flow ends, so the two flows get separate child
            // coroutines to be observed at the same time.
            launch {
                mViewModel.applyList.collect(ApplyListCollector())
            }
            launch {
                mViewModel.operation.collect(OpeStatusCollector())
            }
        }
    }

    private fun refreshData() {
        mCurrentPage = 1
        mViewModel.getApplyList(mCurrentPage, 2)
    }

    private inner class ApplyListCollector : FlowCollector<ShituApplyListWrapper?> {
        override suspend fun emit(value: ShituApplyListWrapper?) {
            handleApplyList(value)
        }
    }

    private fun handleApplyList(wrapper: ShituApplyListWrapper?) {
        // Both indicators are stopped, whichever gesture started the request.
        mBinding?.refreshLayout?.finishRefresh()
        mBinding?.refreshLayout?.finishLoadMore()
        // Relies on mCurrentPage still holding the page of this response.
        if (mCurrentPage == 1) {
            mAdapter?.setData(wrapper?.apply_list)
        } else {
            mAdapter?.addData(wrapper?.apply_list)
        }
        val dataSize = mAdapter?.items?.size ?: 0
        // The empty container is shown whenever the adapter holds no items, for example when page
        // 1 comes back empty or null.
        mBinding?.containerLayout?.visibility = if (dataSize == 0) View.VISIBLE else View.GONE
        // Load-more stays enabled only when has_more is exactly true; a null wrapper disables it.
        mBinding?.refreshLayout?.setLoadMoreEnable(wrapper?.has_more == true)
    }

    private inner class OpeStatusCollector : FlowCollector<ShituOpeBean> {
        override suspend fun emit(value: ShituOpeBean) {
            handleStatus(value)
        }

    }

    private fun handleStatus(bean: ShituOpeBean) {
        // Status values other than 2 and 3 leave the list unchanged.
        if (bean.status == 2) {
            mAdapter?.setStatusTwoById(bean.applyId)
        } else if (bean.status == 3) {
            mAdapter?.setStatusThreeById(bean.applyId)
        }
    }
}
