/*
 * Shows a list of history records fed by a presenter. The presenter receives this fragment as its
 * view, and it is driven through onToggle(true) to refresh and onToggle(false) to load more. Both
 * come from the refresh view, plus one refresh on first creation. Results return through
 * showCrashHistoryList, which replaces the adapter data only on refresh. It then shows the header
 * layout when the adapter holds no data and ends the loading indicators.
 */
package com.cydanix.feature.member.member_wallet.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.cydanix.feature.member.member_wallet.bean.CrashRecordBean
import com.cydanix.feature.member.member_wallet.databinding.MemberWalletFragmentCrashHistoryListBinding
import com.cydanix.feature.member.member_wallet.fragment.adapter.CrashHistoryListAdapter
import com.daltavia.core.uikit.containers.BaseFragment
import app.wallet.callback.CrashHistoryView
import app.wallet.callback.ToggleCallback
import app.wallet.presenter.CrashHistoryPresenter

/**
 * When a response has isRefresh false, the adapter is left unchanged, but the empty check and
 * stopLoading still run.
 */
class CrashHistoryListFragment : BaseFragment(), CrashHistoryView {
    private var mBinding: MemberWalletFragmentCrashHistoryListBinding? = null

    /**
     * Presenter
     */
    private var mPresenter: ToggleCallback? = null

    /**
     * RecyclerView.Adapter 体现历史列表
     */
    private var mAdapter: CrashHistoryListAdapter? = null

    /**
     * 检查体现历史列表
     */
    private fun checkEmpty(list: List<CrashRecordBean>?) {
        // A null or empty list makes the header visible. For example, an adapter holding 0 records
        // gives VISIBLE, and one holding 3 gives GONE.
        mBinding?.layoutHeader?.visibility =
            if (list != null && list.isNotEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * 初始化界面
     */
    private fun initView() {
        //设置列表控件
        mBinding?.rvCrashHistory?.layoutManager = LinearLayoutManager(context)
        // The adapter is attached before any request is made, so the first response always finds
        // mAdapter set.
        mAdapter = CrashHistoryListAdapter()
        mBinding?.rvCrashHistory?.adapter = mAdapter
        //设置刷新和加载更多监听器
        mBinding?.vRefresh?.setListener({ mPresenter?.onToggle(true) }) { mPresenter?.onToggle(false) }
        //刷新体现历史列表
        mPresenter?.onToggle(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (mBinding == null) {
            mBinding =
                MemberWalletFragmentCrashHistoryListBinding.inflate(inflater, container, false)
            // The presenter must exist before initView runs, because initView's final
            // onToggle(true) goes through mPresenter. If the order were swapped, the initial load
            // would be skipped.
            mPresenter = CrashHistoryPresenter(this)
            //初始化界面
            initView()
        }

        return mBinding?.root
    }

    /**
     * 设置体现列表
     */
    override fun showCrashHistoryList(
        isRefresh: Boolean,
        hasMore: Boolean,
        list: List<CrashRecordBean>?
    ) {
        //判断是否刷新
        if (isRefresh) mAdapter?.updateRecords(hasMore, list)
        //检查数据为空显示布局
        checkEmpty(mAdapter?.getData())
        //结束刷新状态
        stopLoading()
    }

    /**
     * 刷新加载
     */
    private fun stopLoading() {
        // Called after every response, refresh or load-more, so both indicators stop whichever
        // request finished.
        mBinding?.vRefresh?.stopRefreshAndLoadMore()
    }
}
