/*
 * Shows one tab's recommended rooms in a two-column grid, loads them page by page through
 * MomentTogetherPlayViewModel, and reports clicks and on-screen exposure. initRecommendRooms sets
 * up the adapter, pull-to-refresh and the scroll listener, then asks for page 1. initData collects
 * recomRoomState and, for each emitted list, tags the rooms with a batch id and page, feeds the
 * adapter, advances mRoomPage and toggles load-more and the empty view. mRoomPage is shared:
 * loadRecomRooms reads it for each request, and the collector advances it after each response.
 * Exposure goes two ways: sensorExpose sends to MomentTracker with a time-based dedupe, and
 * trackRoomExposure sends to BririRexService once per room until the next page-1 load.
 */
package com.cydanix.moment.fragment

import app.tracking3.TrackEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bririrex.BririRexService
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.core.common.data.live.TtRoomTabItem
import com.cydanix.moment.viewmodel.MomentTogetherPlayViewModel
import com.daltavia.business.moment.adapter.RecomRoomListAdapter
import com.daltavia.business.moment.databinding.FragmentTtSubRoomsBinding
import com.daltavia.core.uikit.containers.BaseFragment
import androidx.lifecycle.lifecycleScope
import java.util.UUID
import kotlinx.coroutines.launch
import app.log4.Logger2
import app.router.Router2
import app.services.ServiceLocator
import app.moment.tracking.MomentTracker

class TtSubRoomsFragment : BaseFragment() {
    /**
     * Time of the last sensorExpose pass that was not throttled; any call within 100 ms of it
     * returns at once.
     */
    private var mLastSensorTime = 0L
    private val TAG = "TtSubRoomsFragment"
    private val mViewModel by lazy { ViewModelProvider(this)[MomentTogetherPlayViewModel::class.java] }
    /**
     * Page number for the next request. It is reset to 1 on refresh and increased by the collector
     * only when a response says has_more and holds rooms, so load-more asks for the page after the
     * last one received.
     */
    private var mRoomPage = 1
    /**
     * Maps a room id to the time it was last sent to MomentTracker; entries block resends for 10
     * minutes and are wiped when page 1 arrives.
     */
    private val mSensorMap = HashMap<String, Long>()
    /**
     * Room ids already sent to BririRexService as exposure; cleared on each page-1 response so a
     * refreshed list is reported again.
     */
    private val exposedRoomIds = LinkedHashSet<String>()


    /**
     * Tab whose rooms are listed; read on each load and used as the name or scene in tracking,
     * with an empty string when null.
     */
    var mTabData: TtRoomTabItem? = null

    /**
     * Created once in onCreateView and then kept, so later calls reuse the same views and do not
     * run initView or initData again.
     */
    private var mBinding: FragmentTtSubRoomsBinding? = null

    private fun initData() {
        // The collectors suspend while the fragment is below STARTED, so responses are only
        // applied when the UI can show them.
        lifecycleScope.launchWhenStarted {
            // 推荐房间
            launch {
                mViewModel.recomRoomState.collect { recomRoomList ->
                    Logger2.info(
                        TAG,
                        "collect::recomRoomList::${recomRoomList?.room_list?.size},has_more=${recomRoomList?.has_more}"
                    )// 获取房间列表

                    mBinding?.refreshLayout?.apply {
                        // 结束刷新
                        finishRefresh()
                        finishLoadMore()
                    }

                    // One new id per response, so every room in the same batch shares a recom id
                    // that links its later click and exposure events.
                    val recomId = UUID.randomUUID().toString()
                    recomRoomList?.room_list?.forEach { roomItem ->
                        roomItem.apply {
                            batchRecomId = recomId
                            // mRoomPage still holds the page just loaded here because it is only
                            // increased further down; moving the increment above this would tag
                            // rooms with the next page.
                            batchPage = mRoomPage
                        }
                    }

                    (mBinding?.roomList?.adapter as? RecomRoomListAdapter)?.refreshRooms(
                        mRoomPage == 1,
                        recomRoomList?.room_list ?: emptyList()
                    )

                    // A page-1 response starts a new list, so earlier exposure records are dropped
                    // and the new visible rooms are reported in a post, after the list has been
                    // laid out.
                    if (mRoomPage == 1) {
                        mSensorMap.clear()
                        exposedRoomIds.clear()
                        mBinding?.roomList?.post {
                            sensorExpose()
                            if (userVisibleHint && isResumed) {
                                trackRoomExposure()
                            }
                        }
                    }


                    // 更新 hasMore 状态
                    if (recomRoomList?.has_more == true) {
                        // A has_more response with an empty list leaves the page as is, so the
                        // next load-more asks for the same page again.
                        if (!recomRoomList.room_list.isNullOrEmpty()) mRoomPage += 1
                        mBinding?.refreshLayout?.setLoadMoreEnable(true)
                    } else {
                        mBinding?.refreshLayout?.setLoadMoreEnable(false)
                    }

                    // 控制空态显示
                    mBinding?.llRoot?.visibility =
                        if ((mBinding?.roomList?.adapter as? RecomRoomListAdapter)?.roomList?.isNotEmpty() == true) {
                            // llRoot is hidden when the adapter has rooms and shown otherwise,
                            // including when no RecomRoomListAdapter is set.
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                }
            }
        }
    }

    private fun initRecommendRooms() {
        mBinding?.apply {
            val gridLayoutManager = GridLayoutManager(context, 2)
            // 分两栏
            roomList.layoutManager = gridLayoutManager
            roomList.adapter = RecomRoomListAdapter().apply {
                // position is the adapter position; both events report it as a 1-based index.
                setItemClickAction { position, item ->
                    BririRexService.trackEvent("find_tab", "click_card") {
                        this.event = "click_avatar"
                        this.name = mTabData?.name ?: ""
                        // The related room id takes priority over the card's own id in both
                        // events, matching the room that is opened below.
                        this.roomId = item.ext?.related_id?.toString() ?: item.id?.toString()
                        this.index = position + 1
                        this.title = "发现"
                    }

                    BririRexService.trackEvent(
                        "recom_room",
                        "click_card",
                        item.batchRecomId ?: ""
                    ) {
                        this.pageName = "发现"
                        this.scene = mTabData?.name ?: ""
                        this.event = "homepage"
                        this.operationType = "点击"
                        this.targetId = item.ext?.leader?.member_id?.toString()
                        this.targetSex = item.ext?.leader?.sex

                        // 房间ID
                        this.roomId = item.ext?.related_id?.toString() ?: item.id?.toString()

                        this.page = item.batchPage
                        this.index = position + 1
                    }

                    // A positive related_id opens the related room and passes its pk id;
                    // otherwise, when it is null or zero, the card's own room opens with its
                    // room_type.
                    if ((item.ext?.related_id ?: 0) > 0) {
                        // 跳转关联房间
                        val liveParams = LiveParamsBean().apply {
                            room_id = item.ext?.related_id
                            n_type = 1
                            enter_type = "recom_rooms"
                            fleet_pk_id = item.ext?.pk_id
                            recom_id = item.batchRecomId
                        }
                        Router2.build3("/friend/live")
                            .addParameter("live_params", liveParams).execute()
                    } else {
                        // 跳转普通房
                        val liveParams = LiveParamsBean().apply {
                            room_id = item.id
                            n_type = 1
                            room_type = item.room_type
                            enter_type = "recom_rooms"
                            recom_id = item.batchRecomId
                        }
                        Router2.build3("/friend/live").addParameter("live_params", liveParams)
                            .execute()
                    }
                }
            }
            // The first callback handles pull-to-refresh, the second handles load-more.
            refreshLayout.setListener({
                loadRecomRooms(isRefresh = true)
            }, {
                loadRecomRooms(isRefresh = false)
            })
            roomList.addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        // Exposure is counted only once scrolling stops, not on every frame of a
                        // fling.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            sensorExpose()
                            // Exposure to BririRexService is only sent while the fragment is
                            // visible to the user; the MomentTracker report above runs regardless.
                            if (userVisibleHint) {
                                trackRoomExposure()
                            }
                        }
                    }
                }
            )
        }

        // Initial request for page 1; its result arrives through the collector set up in initData.
        loadRecomRooms(isRefresh = true)
    }

    private fun loadRecomRooms(isRefresh: Boolean) {
        if (isRefresh) {
            mRoomPage = 1
        }
        // Nothing is returned here; the response comes back through recomRoomState.
        mViewModel.getRoomListWithMode(mTabData, mRoomPage)
    }

    private fun getElementByMode(mode: Int): String {
        // Maps a room mode to the element_content value for MomentTracker; mode 20 and any
        // unlisted mode, including the 0 used for a null mode, all give public_audio.
        return when (mode) {
            20 -> {
                "public_audio"
            }

            22 -> {
                "MakeFriends9"
            }

            24 -> {
                "AudioTrystTriadic"
            }

            26 -> {
                "league_room"
            }

            else -> {
                "public_audio"
            }
        }
    }

    private fun sensorExpose() {
        Logger2.info(TAG, "sensorExpose")
        // A second call within 100 ms, such as the page-1 post followed by a scroll stop, is
        // dropped; the timestamp is updated even when nothing visible is then found.
        if (System.currentTimeMillis() - mLastSensorTime < 100) {
            return
        }
        mLastSensorTime = System.currentTimeMillis()
        val layoutManager = mBinding?.roomList?.layoutManager
        val adapter = mBinding?.roomList?.adapter as? RecomRoomListAdapter
        if (layoutManager is GridLayoutManager) {
            // 获取可见区域的第一个和最后一个子项的位置
            val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
            val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
            if (firstVisiblePosition == -1 || lastVisiblePosition == -1) {
                return
            }

            Logger2.info(
                TAG,
                "LinearLayoutManager firstVisiblePosition: $firstVisiblePosition lastVisiblePosition: $lastVisiblePosition"
            )

            // Walks every visible position; getOrNull yields null for positions past the end of
            // the adapter list.
            for (i in firstVisiblePosition..lastVisiblePosition) {
                // 获取当前子项的数据
                val roomBean = adapter?.roomList?.getOrNull(i)

                // The check below skips a room with no id, or one sent less than 600000 ms ago: a
                // room sent at t is skipped at t+5 min and sent again at t+11 min.
                Logger2.info(
                    TAG,
                    "是否是重复数据 ${mSensorMap.containsKey(roomBean?.id.toString())}  上次曝光时间 ${
                        mSensorMap[roomBean?.id.toString()]
                    }"
                )

                // 上报房间ID
                if (roomBean?.id == null || (mSensorMap.containsKey(roomBean.id.toString()) && System.currentTimeMillis() - (mSensorMap[roomBean.id.toString()]
                        ?: 0) < 10 * 60 * 1000L)
                ) {
                    Logger2.info(
                        TAG,
                        "上报过的${roomBean?.id}，不再重复上报"
                    )
                } else {
                    Logger2.info(
                        TAG,
                        "上报房间ID${roomBean?.id}  房主${roomBean.ext?.leader?.nickname}"
                    )

                    ServiceLocator.get(
                        MomentTracker::class.java
                    )?.track(
                        TrackEvent("room_list_expose")
                            .put("\$title", "room_list")
                            .put("tab", "find")
                            .put("\$element_content", getElementByMode(roomBean.mode ?: 0))
                            .put("room_id", roomBean.id.toString())
                    )
                    // Storing the time after tracking starts the 10-minute window from this send.
                    mSensorMap[roomBean.id.toString()] = System.currentTimeMillis()
                }
            }
        }
    }

    private fun trackRoomExposure() {
        // Without a GridLayoutManager or a RecomRoomListAdapter, nothing is reported.
        val layoutManager = mBinding?.roomList?.layoutManager as? GridLayoutManager ?: return
        val adapter = mBinding?.roomList?.adapter as? RecomRoomListAdapter ?: return
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
        if (firstVisiblePosition == -1) return
        for (i in firstVisiblePosition..lastVisiblePosition) {
            val roomBean = adapter.roomList?.getOrNull(i) ?: continue
            val roomId = roomBean.id?.toString() ?: continue
            // add returns false for an id already in the set, so each room is sent at most once
            // until the next page-1 response.
            if (!exposedRoomIds.add(roomId)) continue

            BririRexService.trackEvent("recom_room", "exposure", roomBean.batchRecomId ?: "") {
                this.pageName = "发现"
                this.scene = mTabData?.name ?: ""
                this.event = "homepage"
                this.operationType = "曝光"
                this.targetId = roomBean.ext?.leader?.member_id?.toString()
                this.targetSex = roomBean.ext?.leader?.sex
                this.roomId = roomBean.ext?.related_id?.toString() ?: roomBean.id?.toString()
                this.page = roomBean.batchPage
                // i is the adapter position, so index is 1-based across all loaded pages.
                this.index = i + 1
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (userVisibleHint) {
            // Posted so visible positions are read after layout. exposedRoomIds skips rooms
            // already sent, so returning to the fragment reports only rooms not yet exposed.
            mBinding?.roomList?.post { trackRoomExposure() }
        }
    }

    private fun initView() {
        initRecommendRooms()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (mBinding == null) {
            mBinding = FragmentTtSubRoomsBinding.inflate(inflater, container, false)
            // initView sets the adapter before initData's collector casts and fills it; both run
            // once per binding.
            initView()
            initData()
        }
        return mBinding?.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, which comes before onCreateView starts the first load.
        Router2.inject(this)
    }
}
