/*
 * Shows a paged list of a pet's operation records with pull-to-refresh and load-more. The records
 * come from the activity-scoped CpSpaceCatViewModel, keyed by the bound pet's id. mCurrentPage is
 * the next page to request, and it advances only after a successful, non-empty response. The
 * adapter replaces its rows on refresh and appends them otherwise. The empty view is re-evaluated
 * after every response. Callers must call bindData before the view is created, because the first
 * load starts during view creation.
 */
package com.cydanix.dranolor.dranolor_api.dialog.cpspace.innerdailog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.cydanix.core.common.data.live.CalneRexInfo
import com.cydanix.dranolor.dranolor_api.databinding.DialogCpSpaceInnerCatFeedHistoryBinding
import com.cydanix.dranolor.dranolor_api.dialog.cpspace.innerdailog.adapter.CatFeedHistoryAdapter
import com.cydanix.dranolor.dranolor_api.dialog.cpspace.vm.CpSpaceCatViewModel
import com.daltavia.core.uikit.containers.BaseDialogFragment
import app.log4.Logger2

class CPSpaceCatFeedHistoryDialog : BaseDialogFragment() {
    private val TAG: String = "CPSpaceCatFeedHistoryDialog"

    private var mBinding: DialogCpSpaceInnerCatFeedHistoryBinding? = null
    private var mPetInfo: CalneRexInfo? = null
    private var mMemberId: String? = null
    private var mOtherId: String? = null
    /**
     * Scoped to the hosting activity, so other fragments in that activity share this instance.
     */
    private val mViewModel by activityViewModels<CpSpaceCatViewModel>()
    /**
     * Pages are numbered from 1.
     */
    private var mCurrentPage = 1
    private val mPageSize = 20
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mBinding == null) {
            mBinding = DialogCpSpaceInnerCatFeedHistoryBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    private fun initView() {
        mBinding?.apply {
            ivClose.setOnClickListener {
                dismissAllowingStateLoss()
            }

            // 初始化 RecyclerView
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = CatFeedHistoryAdapter()
            // This listener's own response is discarded. The records shown come from the
            // loadData(true) request made in its callback, which asks for page 1 again.
            refreshLayout.setOnRefreshListener {
                mCurrentPage = 1
                mViewModel.fetchPetOperationRecords(
                    mPetInfo?.pet?.pet_id,
                    mCurrentPage,
                    mPageSize
                ) { _, _ ->
                    loadData(true)
                }
            }
            // After this request returns, loadData() requests mCurrentPage again and appends that
            // result.
            refreshLayout.setOnLoadMoreListener {
                mViewModel.fetchPetOperationRecords(
                    mPetInfo?.pet?.pet_id,
                    mCurrentPage,
                    mPageSize
                ) { _, _ ->
                    loadData()
                }
            }
        }
        // Runs the first load, for page 1, as soon as the view is built.
        loadData(true)
    }

    private fun loadData(isRefresh: Boolean = false) {
        // Resetting the page here makes a refresh start again from page 1 and replace the existing
        // rows.
        if (isRefresh) mCurrentPage = 1
        mViewModel.fetchPetOperationRecords(
            mPetInfo?.pet?.pet_id,
            mCurrentPage,
            mPageSize
        ) { success, list ->
            mBinding?.refreshLayout?.finishRefresh()
            mBinding?.refreshLayout?.finishLoadMore()
            Logger2.info(TAG, "loadData::" + list.size + ",success:$success")
            // For example, if page 1 returns 20 records, the next request is page 2. An empty or
            // failed result leaves the page unchanged, so the next load-more asks for the same
            // page again.
            if (list.isNotEmpty() && success) {
                (mBinding?.recyclerView?.adapter as? CatFeedHistoryAdapter)?.updateRecords(
                    list,
                    isRefresh
                )
                mCurrentPage++
            }
            // Also runs on failure or an empty page.
            showEmpty()
        }
    }

    private fun showEmpty() {
        // Counts every record held by the adapter, so the empty view appears only when nothing has
        // loaded at all. A later page coming back empty does not show it.
        val size = (mBinding?.recyclerView?.adapter as? CatFeedHistoryAdapter)?.records?.size ?: 0
        mBinding?.layoutEmpty?.visibility = if (size > 0) View.GONE else View.VISIBLE
    }

    /**
     * The pet's id is the only value used when fetching records.
     */
    fun bindData(pet: CalneRexInfo?, mMemberId: String?, mOtherId: String?) {
        mPetInfo = pet
        this.mMemberId = mMemberId
        this.mOtherId = mOtherId
    }

}
