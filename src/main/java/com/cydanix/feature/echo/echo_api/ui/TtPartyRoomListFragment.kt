/*
 * Shows a two-column grid of rooms for one room mode, loads them page by page from RoomListApi's
 * getTabRecommendRooms, and opens the live route for a tapped room. onCreateView builds the
 * binding once and starts the first refresh. Pull-to-refresh resets paging and load-more continues
 * it, and both go through one request whose handler updates mCurrentPage and mHasMore. Exposure
 * reporting runs on resume, when scrolling stops and after a first page arrives, with mSensorMap
 * holding per-room report times. The fragment stays registered on the app event bus from onCreate
 * to onDestroy so an event can re-apply the teen-mode layout.
 */
package com.cydanix.feature.echo.echo_api.ui

import app.analytics2.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import echo.EchoApi as RoomListApi
import app.net.request.request
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.feature.echo.echo_api.adapter.TtPartyRoomListAdapter
import com.cydanix.feature.echo.echo_api.bean.PublicRoomListData
import com.cydanix.feature.echo.echo_api.databinding.EchoFragmentTabPartyListTtBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseImmersiveFragment
import app.event.EmptyEventB
import app.base2.EventBus as AppEventBus
import app.log4.Logger2
import app.moment.tracking.MomentTracker
import app.network.ApiClient
import org.greenrobot.eventbus.ThreadMode
import app.router.Router2
import app.router.init
import app.scheduling.MainDispatcher
import app.services.ServiceLocator
import session.UserSession
import app.tracking3.TrackEvent
import org.greenrobot.eventbus.Subscribe as EventSubscribe

class TtPartyRoomListFragment : BaseImmersiveFragment() {

    private val TAG = "TtPartyRoomFragment"

    companion object {
        /**
         * Argument key that newInstance writes and onCreate reads back.
         */
        const val KEY_ROOM_MODE = "room_mode"

        /**
         * Passes the room mode through fragment arguments rather than a constructor, so the value
         * is restored when the system recreates the fragment.
         */
        fun newInstance(roomMode: Int): TtPartyRoomListFragment {
            return TtPartyRoomListFragment().apply {
                val args = Bundle().apply {
                    putInt(KEY_ROOM_MODE, roomMode)
                }
                arguments = args
            }
        }
    }

    private var mBinding: EchoFragmentTabPartyListTtBinding? = null
    private var mAdapter: TtPartyRoomListAdapter? = null

    private var mRoomMode: Int = 0
    private var mCurrentPage = 1
    private var mHasMore = false
    /**
     * Maps a room id, as a string, to the wall-clock time it was last reported. It is cleared on
     * every first-page load and every resume.
     */
    private var mSensorMap = HashMap<String, Long>()
    /**
     * Time of the last sensorExpose pass. Another call within 100 ms of it returns without
     * reporting.
     */
    private var mLastSensorTime = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppEventBus.register(this)
        // Falls back to mode 22 both when arguments are null and when the key is absent.
        mRoomMode = arguments?.getInt(KEY_ROOM_MODE, 22) ?: 22
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding outlives view recreation, so setup and the first refresh run once per
        // fragment instance. Later calls return the same root view.
        if (mBinding == null) {
            mBinding = EchoFragmentTabPartyListTtBinding.inflate(inflater, container, false)
            initView()
            initListeners()
            refreshData()
        }
        return mBinding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        AppEventBus.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Returns early until the binding and adapter exist. Clearing the map afterwards lets
        // every visible room be reported again each time the fragment resumes.
        mBinding?.recyclerView?.adapter ?: return
        Logger2.info(TAG, "onResume :: 真实可见 room_mode = $mRoomMode")
        mSensorMap.clear()
        sensorExpose()
    }

    private fun initView() {

        mBinding?.recyclerView?.layoutManager = GridLayoutManager(context, 2)

        mAdapter = TtPartyRoomListAdapter()
        mBinding?.recyclerView?.adapter = mAdapter
        mBinding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Reports only once scrolling settles, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    sensorExpose()
                }
            }
        })

        initTeenModelLayoutVisible()
    }

    /**
     * A true is_young flag runs the float-view destroy route and shows the empty layout. A false
     * or null flag hides it.
     */
    private fun initTeenModelLayoutVisible() {
        val myInfo = UserSession.getInstance().getCurrentMember()

        if (myInfo.is_young == true) {
            Router2.build3("/destroy/float/view").execute()
            mBinding?.emptyLayout?.visibility = View.VISIBLE
        } else {
            mBinding?.emptyLayout?.visibility = View.GONE
        }

        // The title tap opens the teen password page in mode_close_teen, whatever the flag.
        mBinding?.titleText?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                Router2.build3("/member/setting/teen/password")
                    .init("page_mode", "mode_close_teen")
                    .execute()
            }

        })
    }

    private fun initListeners() {
        // The first lambda handles pull-to-refresh and the second handles load-more.
        mBinding?.refreshLayout?.setListener({
            refreshData()
        }, {
            loadMoreData()
        })

        // Tracks the click, then routes. When related_id is above 0, for example 42, that value
        // becomes room_id and pk_id is passed along. A null or 0 related_id uses the room's own id
        // and room_type instead.
        mAdapter?.setOnItemClickAction { data ->
            val event = TrackEvent("cydanix_click")
                .put("\$title", "room_list")
                .put("\$element_content", "room_item")
                .put("related_id", data.ext?.related_id ?: -1)
                .put("room_id", data.id ?: -1)
            ServiceLocator.get(MomentTracker::class.java)?.track(event)

            val relatedId = data.ext?.related_id ?: 0
            if (relatedId > 0) {
                val route = Router2.build3("/friend/live")
                val params = LiveParamsBean().apply {
                    room_id = data.ext?.related_id
                    n_type = 1
                    enter_type = "party_page_room_list"
                    fleet_pk_id = data.ext?.pk_id
                }
                route.init("live_params", params).execute()
            } else {
                val route = Router2.build3("/friend/live")
                val params = LiveParamsBean().apply {
                    room_id = data.id
                    n_type = 1
                    room_type = data.room_type
                    enter_type = "party_page_room_list"
                }
                route.init("live_params", params).execute()
            }
        }
    }

    /**
     * Assumes there is more data until the response sets the real has_more.
     */
    private fun refreshData() {
        mCurrentPage = 1
        mHasMore = true
        getRoomListData()
    }

    private fun loadMoreData() {
        // With no more pages it sends no request and only stops the loading indicator after 300
        // ms.
        if (mHasMore) {
            getRoomListData()
        } else {
            MainDispatcher.postDelayed(300) {
                mBinding?.refreshLayout?.stopRefreshAndLoadMore()
            }
        }
    }

    private fun getRoomListData() {
        // Sends the current mode, a fixed 0 and mCurrentPage.
        ApiClient.getDefaultService(RoomListApi::class.java)
            .getTabRecommendRooms(mRoomMode, 0, mCurrentPage)
            ?.request {
                onResponse { _, response ->
                    mBinding?.refreshLayout?.stopRefreshAndLoadMore()

                    // Page 1 replaces the list, and a null room_list becomes an empty list.
                    // Tracking is posted so it runs after layout, once the visible positions
                    // reflect the new data.
                    if (mCurrentPage == 1) {
                        mAdapter?.updateData(true, response?.room_list ?: arrayListOf())
                        mSensorMap.clear()
                        mBinding?.recyclerView?.post {
                            sensorExpose()
                        }
                    } else {
                        // drop rooms that are already in the list
                        val idSet = HashSet<Int>()
                        // Existing rooms with a null id are recorded as 0. A null room_list
                        // appends nothing.
                        mAdapter?.getData()?.forEach {
                            idSet.add(it.id ?: 0)
                        }
                        response?.room_list?.let { roomList ->
                            mAdapter?.updateData(false, arrayListOf<PublicRoomListData>().apply {
                                roomList.forEach { publicRoomListData ->
                                    if (!idSet.contains(publicRoomListData.id)) {
                                        add(publicRoomListData)
                                    }
                                }
                            })
                        }
                    }
                    checkEmpty()

                    // The page advances only in onResponse. After page 1 succeeds mCurrentPage is
                    // 2, and if page 2 then errors, the next load-more asks for page 2 again.
                    mHasMore = response?.has_more ?: false
                    mCurrentPage++
                }

                // Error and failure leave the paging state unchanged and only stop the indicators.
                onError { _, _ ->
                    mBinding?.refreshLayout?.stopRefreshAndLoadMore()
                }

                onFailure { _, _ ->
                    mBinding?.refreshLayout?.stopRefreshAndLoadMore()
                    checkEmpty()
                }
            }
    }

    private fun checkEmpty() {
        // Shown when the adapter is null or holds no rooms, hidden otherwise.
        mBinding?.tabLayout?.visibility =
            if (mAdapter?.getData()?.isNotEmpty() == true) View.GONE else View.VISIBLE
    }

    private fun sensorExpose() {
        Logger2.info(TAG, "sensorExpose")
        // Throttles bursts, such as a resume followed at once by a scroll-idle event.
        if (System.currentTimeMillis() - mLastSensorTime < 100) return
        mLastSensorTime = System.currentTimeMillis()
        val recyclerView = mBinding?.recyclerView ?: return
        val res = recyclerView.layoutManager
        if (res is GridLayoutManager) {
            val firstVisiblePosition = res.findFirstVisibleItemPosition()
            val lastVisiblePosition = res.findLastVisibleItemPosition()
            // Either position is -1 when no item is laid out, so there is nothing to report.
            if (firstVisiblePosition == -1 || lastVisiblePosition == -1) {
                return
            }
            Logger2.info(
                TAG,
                "LinearLayoutManager firstVisiblePosition: ${firstVisiblePosition} lastVisiblePosition: ${lastVisiblePosition}"
            )
            // The range is inclusive. A position past the data yields null and falls into the skip
            // branch.
            for (position in firstVisiblePosition..lastVisiblePosition) {
                val publicRoomListData = mAdapter?.getData()?.getOrNull(position)
                // Becomes the string "null" when there is no item at this position.
                val itemId = publicRoomListData?.id.toString()
                Logger2.info(
                    TAG,
                    "是否是重复数据 " + mSensorMap.containsKey(itemId) + "  上次曝光时间 " + mSensorMap.get(
                        itemId
                    ).toString()
                )
                // an item is reported at most once every 10 minutes
                if (publicRoomListData?.id == null || mSensorMap.containsKey(itemId) && System.currentTimeMillis() - (mSensorMap.get(
                        itemId
                    ) ?: 0L) < (10 * 60 * 1000L)
                ) {
                    // Because && binds tighter than ||, a null id always skips, while a known id
                    // skips only if its last report is under 600,000 ms old. For example, a room
                    // reported at t is skipped at t+5 min and reported again at t+11 min.
                    Logger2.info(
                        TAG,
                        "上报过的" + mAdapter?.getData()?.getOrNull(position)?.id + "，不再重复上报"
                    )
                } else {
                    Logger2.info(
                        TAG,
                        "上报房间ID" + mAdapter?.getData()?.getOrNull(
                            position
                        )?.id + "  房主" + mAdapter?.getData()?.getOrNull(
                            position
                        )?.ext?.leader?.nickname
                    )
                    // The element content comes from AnalyticsTracker.resolveRoomType on the room
                    // mode, which is 0 when null.
                    val moment = ServiceLocator.get(MomentTracker::class.java)
                    moment?.track(
                        TrackEvent("room_list_expose")
                            .put("\$title", "room_list")
                            .put("tab", "party")
                            .put(
                                "\$element_content",
                                AnalyticsTracker.resolveRoomType(
                                    publicRoomListData?.mode ?: 0
                                )
                            )
                            .put(
                                "room_id",
                                publicRoomListData?.id.toString()
                            )
                    )
                    // Stamps the time only after tracking, so the ten-minute window starts from
                    // this report.
                    mSensorMap[itemId] = System.currentTimeMillis()
                }
            }
        }
    }

    /**
     * Runs on the main thread, so touching views in initTeenModelLayoutVisible is allowed. It
     * re-evaluates the teen state whenever an EmptyEventB is posted.
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onTeenModelStateAlert(event: EmptyEventB) {
        this.initTeenModelLayoutVisible()
    }
}
