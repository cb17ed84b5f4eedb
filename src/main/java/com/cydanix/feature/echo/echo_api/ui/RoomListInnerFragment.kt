/*
 * Shows one tab's list of recommended rooms, fetches it page by page from the room list API and
 * reports exposure events for the rooms on screen. onCreate reads the mode, sub requirement and
 * parent mode from arguments, and onCreateView builds the view once, picks a layout and adapter by
 * mode and sends the first request. The three callback objects hold this fragment and write into
 * its public fields: they stop the refresh view, fill or extend the adapter, set mHasMore and
 * advance mCurrentPage. Exposure reporting runs on resume, when scrolling stops and after page 1
 * loads; the resume and page-1 paths run it only while the global tab data marks this tab as
 * selected.
 */
package com.cydanix.feature.echo.echo_api.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base2.EventBus
import app.log4.Logger2
import app.moment.tracking.MomentTracker
import app.net.request.request
import app.network.ApiClient
import app.scheduling.MainDispatcher
import app.tracking3.TrackEvent
import app.util.dpToPx
import app.services.ServiceLocator
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.decoration.LinearSpacingItemDecoration
import com.cydanix.feature.echo.echo_api.adapter.ILeagueRoomListAdapter
import com.cydanix.feature.echo.echo_api.adapter.LeagueRoomListStyle1Adapter
import com.cydanix.feature.echo.echo_api.adapter.LeagueRoomListStyle2Adapter
import com.cydanix.feature.echo.echo_api.adapter.LeagueRoomListStyle4Adapter
import com.cydanix.feature.echo.echo_api.bean.RoomTabItem
import com.cydanix.feature.echo.echo_api.databinding.FragmentLayoutRoomListBinding
import com.daltavia.core.uikit.view.UiKitRefreshLayout
import echo.EchoApi as RoomListApi
import app.base2.RefreshEvent

class RoomListInnerFragment : BaseRoomListFragment() {

    /**
     * Stays null only when the fragment has no arguments, since getInt returns 0 for an absent
     * key; the request falls back to 20 when it is null.
     */
    private var room_mode: Int? = null
    private var sub_requires: Int = 0
    /**
     * Non-zero means this list sits under the global tab whose mode equals this value, which
     * changes how checkIsVisible looks up the selection.
     */
    private var parentMode: Int = 0

    private val TAG = RoomListInnerFragment::class.java.simpleName

    /**
     * Page number sent with the next request. refreshData resets it to 1, and only
     * RoomListSuccessCallback advances it; that callback also treats page 1 as a replace rather
     * than an append.
     */
    var mCurrentPage = 1
    /**
     * Maps a room id string to the time in milliseconds when that room was last reported as
     * exposed. It is cleared on a visible resume and when page 1 reloads while this tab is
     * selected.
     */
    var mSensorMap = HashMap<String, Long>()
    /**
     * Time of the last sensorExpose pass that was not skipped, used to drop calls that come less
     * than 100 ms apart.
     */
    private var mLastSensorTime = 0L

    var mAdapter: ILeagueRoomListAdapter? = null
    var mBinding: FragmentLayoutRoomListBinding? = null
    @JvmField
    var refreshView: UiKitRefreshLayout? = null
    private var mGlobalTabs: List<RoomTabItem>? = null
    /**
     * Starts false, so loadMoreData sends nothing until refreshData runs or a response sets it
     * from has_more.
     */
    var mHasMore = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        room_mode = arguments?.getInt(ROOM_MODE)
        sub_requires = arguments?.getInt(SUB_REQUIRES) ?: 0
        parentMode = arguments?.getInt("parent_mode") ?: 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding outlives the view, so the adapter, decorations and first request are set up
        // only on the first call; later calls return the same root.
        if (mBinding == null) {
            mBinding = FragmentLayoutRoomListBinding.inflate(inflater, container, false)
            // Calls from newInstance never write FRAGMENT_TYPE, so the tag is -1 unless a caller
            // adds that key to the arguments.
            mBinding?.root?.tag = arguments?.getInt(FRAGMENT_TYPE, -1) ?: -1
            initView()
            getRoomListData()
        }

        if (mAdapter?.getData().isNullOrEmpty().not()) {
            mAdapter?.notifyDataSetChanged()
        }

        return mBinding?.root
    }

    override fun onResume() {
        super.onResume()
        Logger2.info(TAG, "onResume :: ")
        if (checkIsVisible() && mAdapter != null) {
            Logger2.info(TAG, "onResume :: 真实可见")
            // Clearing the map makes every room on screen count as new, so each visible resume
            // reports them all again.
            mSensorMap.clear()
            sensorExpose()
        }
    }

    override fun setGlobalTabData(data: List<RoomTabItem>?) {
        mGlobalTabs = data
    }

    override fun setRefreshView(view: UiKitRefreshLayout?) {
        refreshView = view
    }

    fun checkEmpty() {
        // The header shows when there is no adapter or its data is null or empty.
        mBinding?.headerLayout?.visibility = if (mAdapter?.getData()?.isNotEmpty() == true) View.GONE else View.VISIBLE
    }

    /**
     * With parentMode 3 and room_mode 22, this returns true only if the global tab with mode 3 is
     * selected and its sub tab with mode 22 is selected too. With parentMode 0, the top-level tab
     * matching room_mode must be selected. Missing tabs or null mGlobalTabs give false.
     */
    fun checkIsVisible(): Boolean {
        Logger2.info(TAG, "checkIsVisible :: $parentMode")
        return if (parentMode != 0) {
            mGlobalTabs?.firstOrNull {
                it.mode == parentMode
            }?.let { item ->
                if (item.tab_selected) {
                    item.sub_tabs?.firstOrNull {
                        it.mode == room_mode
                    }?.let {
                        if (it.tab_selected) {
                            return true
                        }
                    }
                }
            }

            false
        } else {
            mGlobalTabs?.firstOrNull {
                it.mode == room_mode
            }?.let {
                if (it.tab_selected) {
                    return true
                }
            }

            false
        }
    }

    /**
     * Setting the page to 1 makes the success callback replace the list instead of appending, and
     * mHasMore is reopened so later load-more calls can send requests.
     */
    override fun refreshData() {
        EventBus.post(RefreshEvent(0))
        mCurrentPage = 1
        mHasMore = true
        getRoomListData()
    }

    /**
     * Maps a room's mode to the element_content label for exposure events; 25 and any unlisted
     * mode fall back to the same label as 20.
     */
    private fun getElementByMode(mode: Int): String {
        return when (mode) {
            22 -> {
                "MakeFriends9"
            }

            24 -> {
                "AudioTrystTriadic"
            }

            20 -> {
                "public_audio"
            }

            26 -> {
                "league_room"
            }

            else -> {
                "public_audio"
            }
        }
    }

    /**
     * The success callback fills the adapter. The library's error hook only stops the spinner,
     * while its failure hook also re-checks the empty header.
     */
    private fun getRoomListData() {
        Logger2.info(TAG, "getRoomListData:: tag = $room_mode")
        val api = ApiClient.getDefaultService(RoomListApi::class.java)
        val call = api.getTabRecommendRooms(room_mode ?: 20, sub_requires, mCurrentPage)
        call?.request {
            setOnResponse(RoomListSuccessCallback(this@RoomListInnerFragment))
            setOnError(RoomListRefreshCallback(this@RoomListInnerFragment))
            setOnFailure(RoomListErrorCallback(this@RoomListInnerFragment))
        }
    }

    /**
     * Mode 24 uses a two-column grid with the style 2 adapter. Modes 22 and 25 use a two-column
     * grid with the style 4 adapter, which also receives the mode. Every other mode, null
     * included, uses a vertical list with the style 1 adapter.
     */
    private fun initView() {
        if (room_mode == 24) {
            mBinding?.roomList?.layoutManager = GridLayoutManager(context, 2)
            mAdapter = LeagueRoomListStyle2Adapter()
            mBinding?.roomList?.addItemDecoration(
                GridSpacingItemDecoration(
                    2, dpToPx(10),
                    false
                )
            )
        } else if (room_mode == 22 || room_mode == 25) {
            mBinding?.roomList?.layoutManager = GridLayoutManager(context, 2)
            mAdapter = LeagueRoomListStyle4Adapter(room_mode ?: 22)
            mBinding?.roomList?.addItemDecoration(
                GridSpacingItemDecoration(
                    2, dpToPx(10),
                    false
                )
            )
        } else {
            mBinding?.roomList?.layoutManager = LinearLayoutManager(context)
            mAdapter = LeagueRoomListStyle1Adapter(requireContext())
            mBinding?.roomList?.addItemDecoration(LinearSpacingItemDecoration(dpToPx(8)))
        }
        mBinding?.roomList?.adapter = mAdapter
        mAdapter?.setOnRoomClickListener(RoomItemClickListener())
        // Reporting on SCROLL_STATE_IDLE counts only rooms where the list comes to rest, not every
        // row that scrolls past.
        mBinding?.roomList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    sensorExpose()
                }
            }
        })
    }

    fun sensorExpose() {
        Logger2.info(TAG, "sensorExpose")
        // For example, calls at 1000 ms and 1050 ms run only the first pass, while a call at 1100
        // ms runs again.
        if (System.currentTimeMillis() - mLastSensorTime < 100L) {
            return
        }
        mLastSensorTime = System.currentTimeMillis()
        val layoutManager = mBinding?.roomList?.layoutManager
        // GridLayoutManager extends LinearLayoutManager, so both the grid and list layouts set up
        // in initView pass this check.
        if (layoutManager is LinearLayoutManager) {
            val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
            val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()

            if (firstVisiblePosition != RecyclerView.NO_POSITION && lastVisiblePosition != RecyclerView.NO_POSITION) {
                Logger2.info(
                    TAG,
                    "LinearLayoutManager firstVisiblePosition: $firstVisiblePosition lastVisiblePosition: $lastVisiblePosition"
                )

                // Both ends are inclusive. getOrNull returns null when a position is past the
                // adapter data, and a null item is never reported.
                for (i in firstVisiblePosition..lastVisiblePosition) {
                    val roomItem = mAdapter?.getData()?.getOrNull(i)
                    Logger2.info(
                        TAG,
                        "是否是重复数据 ${
                            mSensorMap.containsKey(roomItem?.id.toString())
                        }  上次曝光时间 ${
                            mSensorMap[roomItem?.id.toString()].toString()
                        }"
                    )
                    // 十分钟内曝光过的房间不再重复上报，没有 id 的房间不上报
                    val needReportFlag =
                        roomItem?.id != null && !(mSensorMap.containsKey(roomItem.id.toString()) && System.currentTimeMillis() - (mSensorMap[roomItem.id.toString()]
                            ?: 0) < 10 * 60 * 1000)

                    if (needReportFlag) {
                        Logger2.info(
                            TAG,
                            "上报房间ID${mAdapter?.getData()?.getOrNull(i)?.id}  房主${mAdapter?.getData()?.getOrNull(i)?.ext?.leader?.nickname}"
                        )

                        ServiceLocator.getOptional(MomentTracker::class.java)?.track(
                            TrackEvent("room_list_expose").put(
                                "\$title", "room_list"
                            ).put(
                                "\$element_content", getElementByMode(
                                    roomItem?.mode ?: 0
                                )
                            ).put("room_id", roomItem?.id.toString())
                        )
                        // The time is stored under the same id string used in the check above,
                        // which starts the ten-minute window for this room.
                        mSensorMap[roomItem?.id.toString()] = System.currentTimeMillis()
                    } else {
                        Logger2.info(
                            TAG,
                            "上报过的${mAdapter?.getData()?.getOrNull(i)?.id}，不再重复上报"
                        )
                    }
                }
            }
        }
    }

    /**
     * With no more pages, the spinner is stopped after 300 ms on the main dispatcher, not at once.
     */
    override fun loadMoreData() {
        if (mHasMore) {
            getRoomListData()
        } else {
            MainDispatcher.postDelayed(300L) {
                refreshView?.stopRefreshAndLoadMore()
            }
        }
    }

    companion object {

        /**
         * Stores the mode, the sub requirement and the parent mode in the arguments that onCreate
         * reads back.
         */
        fun newInstance(mode: Int, sub_requires: Int, parentMode: Int = 0): RoomListInnerFragment {
            val fragment = RoomListInnerFragment()
            val bundle = Bundle()
            bundle.putInt(ROOM_MODE, mode)
            bundle.putInt(SUB_REQUIRES, sub_requires)
            bundle.putInt("parent_mode", parentMode)
            fragment.arguments = bundle
            return fragment
        }

        private const val ROOM_MODE = "room_mode"
        private const val SUB_REQUIRES = "sub_requires"
        const val FRAGMENT_TYPE = "fragment_type"
    }

}
