/*
 * Shows a paged list of apply_list entries from ShituListViewModel, with pull to refresh and load
 * more. The refresh layout's listeners call refreshData or loadData, which set mCurrentPage and
 * request that page; results arrive on the applyList flow collected in lifecycleScope. The
 * collector stops both loading indicators, replaces or appends adapter data by mCurrentPage, shows
 * containerLayout when the list is empty and enables load more from has_more.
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
import com.cydanix.member.shitu.adapter.MySendListAdapter
import com.cydanix.member.shitu.databinding.FragmentShituCommonListBinding
import com.cydanix.member.shitu.viewmodel.ShituListViewModel
import com.daltavia.core.uikit.containers.BaseFragment
import kotlinx.coroutines.launch

class ShituMySendFragment : BaseFragment() {
    var mBinding: FragmentShituCommonListBinding? = null
    val mViewModel: ShituListViewModel by viewModels()
    /**
     * Page last requested; refreshData resets it to 1, loadData increments it, and the collector
     * reads it to choose between replacing and appending.
     */
    var mCurrentPage = 1
    var mAdapter: MySendListAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The binding is reused when the view is recreated, so setup, collection and the first
        // request run only on the first call.
        if (mBinding == null) {
            mBinding = FragmentShituCommonListBinding.inflate(inflater, container, false)
            initView()
            observeFlowData()
            refreshData()
        }

        return mBinding?.root
    }

    private fun initView() {
        mBinding?.refreshLayout?.setListener({
            refreshData()
        }, { loadData() })
        mBinding?.recyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val adapter = MySendListAdapter()
        mAdapter = adapter
        mBinding?.recyclerView?.adapter = adapter
    }

    private fun loadData() {
        // Advancing before the request means, for example, that page 2's result is seen with
        // mCurrentPage 2 and appended.
        mCurrentPage += 1
        mViewModel.getApplyList(mCurrentPage, 1)
    }

    private fun observeFlowData() {
        lifecycleScope.launch {
            launch {
                mViewModel.applyList.collect {
                    mBinding?.refreshLayout?.finishRefresh()
                    mBinding?.refreshLayout?.finishLoadMore()

                    // the first page replaces the list, later pages are appended
                    if (mCurrentPage == 1) {
                        mAdapter?.setData(it?.apply_list)
                    } else {
                        mAdapter?.addData(it?.apply_list)
                    }
                    // Checked after the update, so an empty first page shows containerLayout.
                    if (mAdapter?.items.isNullOrEmpty()) {
                        mBinding?.containerLayout?.visibility = View.VISIBLE
                    } else {
                        mBinding?.containerLayout?.visibility = View.GONE
                    }
                    // A null response or missing flag disables load more.
                    mBinding?.refreshLayout?.setLoadMoreEnable(it?.has_more ?: false)
                }
            }
        }
    }

    private fun refreshData() {
        mCurrentPage = 1
        mViewModel.getApplyList(mCurrentPage, 1)
    }

}
