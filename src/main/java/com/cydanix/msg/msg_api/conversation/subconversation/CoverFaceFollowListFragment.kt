/*
 * Loads a list of RecomCoverFaceBean items through ListLoader and shows them in a RecyclerView
 * inside a pull-to-refresh layout, switching to an empty layout when nothing usable comes back.
 * onCreateView inflates the binding once and calls initDataAndView, which wires refresh, adapter
 * and back button before starting the first load. Each pull-to-refresh runs initData again. Taps
 * on items go to RoomClickListener, which opens a route only for room_type 1 and sends a tracking
 * event.
 */
package com.cydanix.msg.msg_api.conversation.subconversation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.cydanix.msg.msg_api.conversation.adapter.RecomGroupAdapter
import com.cydanix.msg.msg_api.databinding.MsgFragmentCoverfaceCommonBinding
import com.cydanix.msg.msg_common.msg.bean.RecomCoverFaceBean
import com.daltavia.apm.core.tools.monitor.jobs.activity.AsmActivityHelper
import android.text.TextUtils as StringUtils
import app.coroutine2.Globals.ToastUtils as ToastUtil
import app.live.cpgift.NavManager as PageManager
import router.Router
import base.app.msg.data.loader.ListLoader
import party.live.mask.room.feature.contract.util.EventTracker as SensorsTracker

/**
 * 关注房间-Fragment MsgFragmentCoverfaceCommonBinding= msg_fragment_coverface_common
 */
class CoverFaceFollowListFragment : Fragment() {

    /**
     * Kept after the first inflate so onCreateView can reuse it; it is null before that, hence the
     * safe calls throughout.
     */
    private var mBinding: MsgFragmentCoverfaceCommonBinding? = null

    private var mAdapter: RecomGroupAdapter? = null
    private val mManager: ListLoader = ListLoader()
    /**
     * The adapter is built with this same list instance, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private val mList: ArrayList<RecomCoverFaceBean> = ArrayList<RecomCoverFaceBean>()


    private fun initData() {
        // The spinner is stopped first, whether the load succeeded or not, so the layout does not
        // stay in the refreshing state.
        mManager.load { isLoadData, data ->
            mBinding?.refreshView?.stopRefreshAndLoadMore()

            // Only a successful, non-empty result replaces the contents; a failed or empty load
            // leaves mList as it was but hides the list behind the empty layout.
            if (isLoadData && !data.isNullOrEmpty()) {
                mList.clear()
                mList.addAll(data)
                mAdapter?.notifyDataSetChanged()
                showEmptyDataView(false)
            } else {
                showEmptyDataView(true)
            }
        }
    }

    private fun initListView() {
        // With no context attached, no adapter is created and the recycler stays without one.
        context?.let { c ->
            mAdapter = RecomGroupAdapter(c, mList)
            mAdapter?.setOnRecomClickListener(RoomClickListener())
            mBinding?.recyclerView?.adapter = mAdapter
            mBinding?.recyclerView?.layoutManager = LinearLayoutManager(c)
        }
    }

    private fun initTitle() {
        mBinding?.ivBack?.setOnClickListener { PageManager.goBack() }
    }

    private fun setRefreshView() {
        // Load-more is turned off because each load replaces the whole list.
        mBinding?.refreshView?.setLoadMoreEnable(false)
        mBinding?.refreshView?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                initData()
            }
        })
    }

    private fun showEmptyDataView(isShowEmpty: Boolean) {
        if (isShowEmpty) {
            mBinding?.recyclerView?.visibility = View.GONE
            mBinding?.layoutEmpty?.visibility = View.VISIBLE
        } else {
            mBinding?.recyclerView?.visibility = View.VISIBLE
            mBinding?.layoutEmpty?.visibility = View.GONE
        }
    }

    /**
     * initData runs last so the adapter already exists when the first result is delivered to the
     * callback.
     */
    fun initDataAndView() {
        setRefreshView()
        initListView()
        initTitle()
        initData()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        AsmActivityHelper.recordFragmentInflateStart()
        // Setup runs only on the first call; later calls return the same root without adding
        // listeners or starting another load.
        if (mBinding == null) {
            mBinding = MsgFragmentCoverfaceCommonBinding.inflate(inflater, container, false)
            initDataAndView()
        }
        val fragmentRootView = mBinding?.root
        AsmActivityHelper.recordFragmentInflateEnd(javaClass.name)
        return fragmentRootView
    }

    class RoomClickListener : RecomGroupAdapter.OnRecomClickListener {
        override fun onItemClick(position: Int, data: RecomCoverFaceBean?) {
            // A null item also falls to the else branch, so that toast then shows null as the
            // type.
            when (data?.room_type) {
                1 -> {
                    //掩面球房间
                    if (StringUtils.isEmpty(data.room_id)) {
                        ToastUtil.showToast("操作失败，未获取到房间(ID)号")
                    } else {
                        val maskedRouteBuilder = Router.build("/maskedball/live_mask_room")
                        // The request body is a JSON string built from the item's room_id and
                        // passed to the route as a string parameter.
                        val maskBody = "{\"room_id\":\"${data.room_id}\",\"scene_type\":3}"
                        maskedRouteBuilder.withParam("maskRoomRequestBodyStr", maskBody)
                        maskedRouteBuilder.navigate()
                    }
                    //神策事件
                    SensorsTracker.shared.track("mutual_click_template") {
                        // The event is sent even when room_id is empty, with
                        // mutual_click_is_success false, so failed taps are counted too.
                        this["\$element_content"] = "focus_live_rooms"
                        this["mutual_click_is_success"] = !StringUtils.isEmpty(data.room_id)
                        this["mutual_object_id"] = data.room_id
                    }
                }
                else -> {
                    ToastUtil.showToast("暂不支持的房间类型${data?.room_type}")
                }
            }

        }
    }

}
