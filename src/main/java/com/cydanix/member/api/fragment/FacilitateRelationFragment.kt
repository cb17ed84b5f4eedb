/*
 * Shows a paged, pull-to-refresh list of relation entries for targetId. onCreateView builds the
 * view, wires the adapter and refresh callbacks, registers the view model observers, then requests
 * page 1. Each result pushes rows into dataList, the list the adapter shows. The observer and the
 * load callbacks share the page counter and hasMore flag.
 */
package com.cydanix.member.api.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.cydanix.member.api.adapter.FacilitateRelationAdapter
import com.cydanix.member.api.bean.FacilitateRelationBean
import com.cydanix.member.api.databinding.FragmentFacilitateRelationBinding
import com.cydanix.member.api.viewmodel.FacilitateRelationViewModel
import com.daltavia.core.uikit.containers.BaseFragment
import com.daltavia.core.uikit.view.UiKitRefreshLayout

class FacilitateRelationFragment : BaseFragment() {

    /**
     * The adapter holds this same list instance, so it is only changed in place and never
     * reassigned.
     */
    private val dataList = ArrayList<FacilitateRelationBean>()
    private lateinit var mViewModel: FacilitateRelationViewModel
    private var mBinding: FragmentFacilitateRelationBinding? = null
    private var mAdapter: FacilitateRelationAdapter? = null
    /**
     * Set this before onCreateView, because the first load passes it to the view model.
     */
    var targetId: String? = null
    private var hasMore = true
    private var page = 1

    private fun addDataObserver() {
        mViewModel.getRelationListLiveData().observeLiveData(false, viewLifecycleOwner,
            Observer {
                mBinding?.loadingView?.hide()
                mBinding?.refreshLayout?.stopRefreshAndLoadMore()
                // Page is still 1 only after a refresh or the first load, so old rows are dropped;
                // a page 2 result appends instead.
                if (page == 1) {
                    dataList.clear()
                }
                val list = it?.list
                if (list?.isNotEmpty() == true) {
                    dataList.addAll(list)
                    // The page advances only on a non-empty result, so an empty page is requested
                    // again with the same number.
                    page++
                }

                // A null response or missing flag turns load-more off.
                hasMore = it?.has_more ?: false
                mBinding?.refreshLayout?.setLoadMoreEnable(hasMore)
                mBinding?.containerLayout?.visibility = if (dataList.isEmpty()) View.VISIBLE else View.GONE
                mAdapter?.notifyDataSetChanged()
            })

        // Load failed: show the empty view when nothing has been loaded yet
        mViewModel.getLoadStatus().observeLiveData(false, viewLifecycleOwner,
            Observer { _ ->
                mBinding?.loadingView?.hide()
                mBinding?.refreshLayout?.stopRefreshAndLoadMore()
                // Rows already on screen stay visible when a later load fails.
                if (dataList.isEmpty()) {
                    mBinding?.containerLayout?.visibility = View.VISIBLE
                }
            })
    }

    private fun initRecyclerView() {
        // Without an attached context the adapter stays null and the list shows nothing.
        context?.apply {
            mAdapter = FacilitateRelationAdapter(this, dataList)
        }
        mBinding?.loadingView?.show()
        mBinding?.recyclerView?.adapter = mAdapter
        mBinding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        mBinding?.refreshLayout?.setOnRefreshListener(object : UiKitRefreshLayout.RefreshListener {
            override fun onLoadMore() {
                super.onLoadMore()
                if (hasMore) {
                    loadData(false)
                } else {
                    mBinding?.refreshLayout?.stopRefreshAndLoadMore()
                }
            }

            override fun onRefresh() {
                super.onRefresh()
                loadData(true)
            }
        })
    }

    private fun loadData(isFirstPage: Boolean) {
        // A refresh resets to page 1, which makes the observer clear the old rows.
        if (isFirstPage) {
            page = 1
        }
        mViewModel.loadRelationList(targetId, page)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The existing binding is reused if the view is created again.
        if (null == mBinding) {
            mBinding = FragmentFacilitateRelationBinding.inflate(inflater, container, false)
        }
        mViewModel = ViewModelProvider(this).get(FacilitateRelationViewModel::class.java)
        initRecyclerView()
        addDataObserver()
        loadData(true)
        return mBinding?.root
    }

}
