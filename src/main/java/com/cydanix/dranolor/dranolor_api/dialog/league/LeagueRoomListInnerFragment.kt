/*
 * Shows a pull-to-refresh list of rooms linked to the current live room's league or family,
 * choosing one of four adapter styles and a layout from the room_mode argument. onCreate reads
 * room_mode; onCreateView builds the binding and adapter once and then reloads the data on every
 * call. Each refresh or response updates the adapter and toggles the empty view. Tapping a room
 * opens the live screen with parameters built from that room.
 */
package com.cydanix.dranolor.dranolor_api.dialog.league

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.service.DranoLorApi
import app.base2.EventBus
import app.live.room.DranoLorState
import app.log4.Logger2
import app.net.request.enqueueCall
import app.network.ApiClient
import app.router.Router2
import app.util.dpToPx
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.decoration.LinearSpacingItemDecoration
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.core.common.data.live.PublicRoomListData
import com.cydanix.dranolor.dranolor_api.databinding.FragmentLeagueLayoutRoomListBinding
import com.cydanix.dranolor.dranolor_api.dialog.league.adapter.ILeagueRoomListAdapter
import com.cydanix.dranolor.dranolor_api.dialog.league.adapter.LeagueRoomListStyle1Adapter
import com.cydanix.dranolor.dranolor_api.dialog.league.adapter.LeagueRoomListStyle2Adapter
import com.cydanix.dranolor.dranolor_api.dialog.league.adapter.LeagueRoomListStyle3Adapter
import com.cydanix.dranolor.dranolor_api.dialog.league.adapter.LeagueRoomListStyle4Adapter
import com.cydanix.dranolor.dranolor_api.dialog.league.adapter.OnRoomClickListener
import com.daltavia.core.uikit.containers.BaseFragment
import app.base2.CloseEvent as RefreshRoomEvent

class LeagueRoomListInnerFragment : BaseFragment() {

    private val TAG: String = LeagueRoomListInnerFragment::class.java.simpleName
    /**
     * Stays null when the fragment has no arguments, and becomes 0 when the key is missing; both
     * cases fall to the default single-column style.
     */
    private var room_mode: Int? = null
    /**
     * Kept across view recreation, so onCreateView returns the same root and initView, with its
     * item decorations, runs only once.
     */
    internal var mBinding: FragmentLeagueLayoutRoomListBinding? = null
    internal var mAdapter: ILeagueRoomListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        room_mode = arguments?.getInt("room_mode")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mBinding == null) {
            mBinding = FragmentLeagueLayoutRoomListBinding.inflate(inflater, container, false)
            // Stores the fragment_type argument on the root view, or -1 when it is absent.
            mBinding?.root?.tag = arguments?.getInt("fragment_type", -1) ?: -1
            initView()
        }
        // Outside the null check, so every view creation requests the list again, even when the
        // binding was reused.
        getRoomListData()
        return mBinding?.root
    }

    private fun initView() {
        // Modes 24, 22 and 50 give a two-column grid with 10dp spacing and adapter styles 2, 3 and
        // 4. Any other value, null included, gives a vertical list with 8dp spacing and style 1.
        when (room_mode) {
            24 -> {
                mBinding?.recyclerView?.layoutManager = GridLayoutManager(context, 2)
                mAdapter = LeagueRoomListStyle2Adapter()
                mBinding?.recyclerView?.addItemDecoration(GridSpacingItemDecoration(2, 10.dpToPx(), false))
            }
            22 -> {
                mBinding?.recyclerView?.layoutManager = GridLayoutManager(context, 2)
                mAdapter = LeagueRoomListStyle3Adapter()
                mBinding?.recyclerView?.addItemDecoration(GridSpacingItemDecoration(2, 10.dpToPx(), false))
            }
            50 -> {
                mBinding?.recyclerView?.layoutManager = GridLayoutManager(context, 2)
                mAdapter = LeagueRoomListStyle4Adapter()
                mBinding?.recyclerView?.addItemDecoration(GridSpacingItemDecoration(2, 10.dpToPx(), false))
            }
            else -> {
                mBinding?.recyclerView?.layoutManager = LinearLayoutManager(context)
                mAdapter = LeagueRoomListStyle1Adapter()
                mBinding?.recyclerView?.addItemDecoration(LinearSpacingItemDecoration(8.dpToPx()))
            }
        }
        mBinding?.recyclerView?.adapter = mAdapter
        mBinding?.refreshLayout?.setLoadMoreEnable(false)
        // Pull-to-refresh repeats the same request, and load-more is off, so the list is always a
        // single page that gets replaced.
        mBinding?.refreshLayout?.setListener({ getRoomListData() })
        mAdapter?.setOnRoomClickListener(RoomItemClickListener())
    }

    private fun getRoomListData() {
        Logger2.info(TAG, "getRoomListData:: tag = $room_mode")
        // "0" marks "not this kind of room". For a league room with id "123", this gives league
        // "123" and family "0"; for a family room, the pair is reversed.
        val leagueRoomId = if (DranoLorState.instance.liveRoom?.isLeagueRoom() == true)
            DranoLorState.instance.liveRoom?.id else "0"
        val familyRoomId = if (DranoLorState.instance.liveRoom?.isFamilyRoom() == true)
            DranoLorState.instance.liveRoom?.id else "0"
        // Neither a league room nor a family room: nothing to load
        if (leagueRoomId == "0" && familyRoomId == "0") {
            mBinding?.refreshLayout?.stopRefreshAndLoadMore()
            checkEmpty()
            return
        }

        val call1 = ApiClient.instance.getDefaultService(DranoLorApi::class.java)
                .getLeagueMemberRoomList(room_mode, leagueRoomId, familyRoomId)

        // The request is enqueued only when the service returns a call object.
        if (call1 != null) {
            call1.enqueueCall {
                onSuccess { _, response ->
                    mBinding?.refreshLayout?.stopRefreshAndLoadMore()
                    // An unsuccessful HTTP response keeps the adapter's previous rooms, but the
                    // empty view is still rechecked.
                    if (response.isSuccessful) {
                        mAdapter?.setData(response.body()?.data?.list)
                    }
                    checkEmpty()
                }
                onFailure { _, t ->
                    mBinding?.refreshLayout?.stopRefreshAndLoadMore()
                    checkEmpty()
                }
            }
        }
    }

    private fun checkEmpty() {
        // The empty view shows when the adapter is null or holds no rooms.
        mBinding?.emptyView?.visibility = if (!mAdapter?.rooms.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * A nested class, not an inner one, so it keeps no reference to the fragment and reads the
     * current room from DranoLorState instead.
     */
    internal class RoomItemClickListener : OnRoomClickListener {
        override fun onRoomClick(data: PublicRoomListData) {
            val bean = LiveParamsBean()
            bean.room_id = data?.id
            bean.n_type = 1
            bean.room_type = data?.room_type
            bean.come_from = "league_member_room_list"
            // Records the room being left, so the opened room knows where the user came from.
            bean.refer_room_id = DranoLorState.instance.liveRoom?.id
            Router2.build3("/friend/live")
                    .addParameter("live_params", bean)
                    .execute()
            // Posted after navigation starts, as a CloseEvent under the RefreshRoomEvent alias.
            EventBus.post(RefreshRoomEvent())
        }
    }
}
