/*
 * Shows a paged, pull-to-refresh list fed by ShituListViewModel and lets the user apply on
 * entries. Refresh and load-more callbacks set mCurrentPage and request that page; the shituList
 * collector reads mCurrentPage to decide whether to replace or append the adapter data. Applying
 * calls applyBaishi, and each non-nullish value from the message flow is handed to the adapter's
 * markStatusById. onCreateView starts the collectors before the first request so the first page's
 * result is observed.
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
import app.live.cpgift.NavManager
import app.text.isNullish
import com.cydanix.member.shitu.adapter.BaishiListAdapter
import com.cydanix.member.shitu.bean.ShituOpeListBean
import com.cydanix.member.shitu.databinding.FragmentShituBaishiBinding
import com.cydanix.member.shitu.viewmodel.ShituListViewModel
import com.daltavia.core.uikit.containers.BaseFragment
import kotlinx.coroutines.launch

/**
 * 接受拜师Fragment
 */
class ShituBaishiFragment : BaseFragment() {

    private val mViewModel by viewModels<ShituListViewModel>()
    private var mBinding: FragmentShituBaishiBinding? = null
    private var mAdapter: BaishiListAdapter? = null
    /**
     * Shared page counter; 1 means the next result replaces the list, higher values append.
     */
    private var mCurrentPage: Int = 1

    private fun initView() {
        mBinding?.imageViewFirst?.setOnClickListener {
            NavManager.popBackStack()
        }

        mBinding?.refreshLayout?.apply {
            // Pull-to-refresh and load-more are both enabled so the listeners below can run.
            setRefreshEnable(true)
            setLoadMoreEnable(true)
            // The first callback resets to page 1 and the second advances one page; both go
            // through getShituListData.
            setListener({
                refreshData()
            }, {
                loadData()
            })
        }

        mBinding?.recyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        mAdapter = BaishiListAdapter()
        mBinding?.recyclerView?.adapter = mAdapter

        mAdapter?.setActionListener(object :
            BaishiListAdapter.ActionListener {
            override fun onApply(data: ShituOpeListBean) {
                // Only entries with status 1 trigger an application; any other status is ignored.
                // A missing member or id is passed as the result of orEmpty.
                if (data.status == 1) {
                    mViewModel.applyBaishi(data.member?.id.orEmpty())
                }
            }
        })
    }

    private fun refreshData() {
        mCurrentPage = 1
        mViewModel.getShituListData(mCurrentPage)
    }

    private fun loadData() {
        // Incremented before the request, so the first load-more after a refresh asks for page 2.
        mCurrentPage++
        mViewModel.getShituListData(mCurrentPage)
    }

    private fun observeFlowData() {
        // The two child coroutines collect at the same time and are bound to the fragment's
        // lifecycle, not the view's.
        lifecycleScope.launch {
            launch {
                mViewModel.shituList.collect {
                    mBinding?.refreshLayout?.finishRefresh()
                    mBinding?.refreshLayout?.finishLoadMore()

                    // mCurrentPage is read when the result arrives, so after a load-more to page 3
                    // the items are appended.
                    if (mCurrentPage == 1) {
                        mAdapter?.setData(it?.list)
                    } else {
                        mAdapter?.addData(it?.list)
                    }

                    // The empty-state layout is shown only while the adapter holds no items.
                    if (mAdapter?.items.isNullOrEmpty()) {
                        mBinding?.linearLayout?.visibility = View.VISIBLE
                    } else {
                        mBinding?.linearLayout?.visibility = View.GONE
                    }
                }
            }
            launch {
                mViewModel.message.collect {
                    if (isNullish(it)) return@collect
                    mAdapter?.markStatusById(it)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is reused when the view is recreated, so setup, collectors and the first
        // load run once per fragment instance.
        if (mBinding == null) {
            mBinding = FragmentShituBaishiBinding.inflate(inflater, container, false)
            observeFlowData()
            initView()
            refreshData()
        }
        return mBinding?.root
    }
}
