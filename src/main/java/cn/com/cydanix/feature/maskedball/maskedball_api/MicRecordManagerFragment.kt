/*
 * Shows a room's mic records as a paged list. The fragment owns the list and adapter; each request
 * builds a RecordPageLoader whose callbacks write results back into mList, mPage and the binding's
 * indicators. Loading starts once when the view is first created, continues on load-more, and
 * restarts from page 1 through refreshData.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.cydanix.feature.maskedball.maskedball_api.adapter.MicRecordListAdapter
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.MicRecordBean
import cn.com.cydanix.feature.maskedball.maskedball_api.databinding.FragmentMicRecordManagerBinding

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.daltavia.apm.core.tools.monitor.jobs.activity.AsmActivityHelper

import app.live.mask.room.data.remote.api.SmallTeamApi

import app.network.ApiServiceHolder as ApiServiceFactory
import app.net.request.request

import java.util.ArrayList

class MicRecordManagerFragment : Fragment(R.layout.fragment_mic_record_manager) {
    /**
     * Backing list shared with the adapter; the load callbacks change it and then notify the
     * adapter.
     */
    val mList: ArrayList<MicRecordBean> = ArrayList()
    var mBinding: FragmentMicRecordManagerBinding? = null
    var mAdapter: MicRecordListAdapter? = null
    /**
     * Room id read from the "mask_room_id" argument and sent with every page request.
     */
    private var mMaskRoomId: String? = null
    /**
     * The next page to request; pages start at 1 and advance on every request. A failed load other
     * than a refresh steps it back (LoadApiErrorCallback, LoadNetworkErrorCallback).
     */
    var mPage = 1
    private fun initData(isRefresh: Boolean) {
        // Only a refresh shows the loading view and restarts at page 1.
        if (isRefresh) {
            mBinding?.loading?.show()
            mPage = 1
        }
        // The page is post-incremented; a failed load steps it back, so the next try asks again.
        ApiServiceFactory.create(SmallTeamApi::class.java).getMicRecords(mMaskRoomId, mPage++)?.request(init = RecordPageLoader(this@MicRecordManagerFragment, isRefresh))
    }

    private fun initListView() {
        // Without a context no adapter is created, so loaded rows are stored but not shown.
        context?.let { ctx ->
            mAdapter = MicRecordListAdapter(ctx, mList)
            mBinding?.recyclerView?.layoutManager = LinearLayoutManager(ctx)
            mBinding?.recyclerView?.adapter = mAdapter
        }
    }

    private fun initRefreshView() {
        // Pull-to-refresh is off; refreshes come only through refreshData, and load-more fetches
        // the next page.
        mBinding?.refreshLayout?.setRefreshEnable(false)
        mBinding?.refreshLayout?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshlayout: RefreshLayout) {
                initData(false)
            }
        })
    }

    private fun initView() {
        initListView()
        initRefreshView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        AsmActivityHelper.recordFragmentInflateStart()
        // The binding is kept across later onCreateView calls, so setup and the first page load
        // run once per fragment instance.
        if (mBinding == null) {
            mBinding = FragmentMicRecordManagerBinding.inflate(inflater, container, false)?.also {
                // Root tag holds the "fragment_type" argument, 0 when the arguments or the key are
                // missing.
                it.root?.tag = this.arguments?.getInt("fragment_type") ?: 0
            }
            mMaskRoomId = this.arguments?.getString("mask_room_id")
            initView()
            initData(false)
        }
        return mBinding?.root.also {
            AsmActivityHelper.recordFragmentInflateEnd(MicRecordManagerFragment::class.java.name)
        }
    }

    fun refreshData() {
        initData(true)
    }
}
