/*
 * Lists the rooms of one mode that belong to the current league or family room, and opens a room
 * when it is tapped. newInstance stores the mode in the arguments and onCreate reads it.
 * onCreateView inflates the binding once and lets initView pick a layout and adapter for that
 * mode; it then fetches on every view creation. getRoomListData takes the league or family id from
 * the current live room, fills the adapter and toggles the empty view, and pull-to-refresh runs
 * the same fetch. Tapping a room routes to the live screen and posts a sticky event.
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
import com.cydanix.dranolor.dranolor_api.databinding.FragmentLeagueLayoutRoomListTtBinding
import com.cydanix.dranolor.dranolor_api.dialog.league.adapter.ILeagueRoomListAdapter
import com.cydanix.dranolor.dranolor_api.dialog.league.adapter.LeagueRoomListStyle1Adapter
import com.cydanix.dranolor.dranolor_api.dialog.league.adapter.LeagueRoomListStyle4Adapter
import com.cydanix.dranolor.dranolor_api.dialog.league.adapter.OnRoomClickListener
import com.cydanix.dranolor.dranolor_api.dialog.league.adapter.TtLeagueCpRoomListStyleAdapter
import com.cydanix.dranolor.dranolor_api.dialog.league.adapter.TtLeaguePartyRoomListStyleAdapter
import com.cydanix.dranolor.dranolor_api.dialog.league.adapter.TtLeagueSixRoomListStyleAdapter
import com.daltavia.core.uikit.containers.BaseFragment
import app.base2.CloseEvent as RoomEnteredEvent

class TtLeagueRoomListInnerFragment() :BaseFragment() {
    private val TAG = TtLeagueRoomListInnerFragment::class.java.simpleName
    /**
     * Null until onCreate, and stays null only when there are no arguments; a bundle without the
     * key yields 0, which falls to the default branches.
     */
    private var room_mode: Int? = null
    var mBinding: FragmentLeagueLayoutRoomListTtBinding? = null
    var mAdapter: ILeagueRoomListAdapter? = null

    companion object {
        fun newInstance(roomMode: Int): TtLeagueRoomListInnerFragment {
            val fragment = TtLeagueRoomListInnerFragment()
            val bundle = Bundle().apply {
                putInt("room_mode", roomMode)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        room_mode = arguments?.getInt("room_mode")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding outlives view recreation, so initView and its item decorations run once
        // instead of stacking a new decoration each time.
        if (mBinding == null) {
            mBinding = FragmentLeagueLayoutRoomListTtBinding.inflate(inflater, container, false)
            // The tag is the "fragment_type" argument, or -1 when that key or the arguments are
            // absent.
            mBinding?.root?.tag = arguments?.getInt("fragment_type",-1)?:-1
            initView()
        }
        // Runs even when the binding is reused, so returning to this view always reloads.
        getRoomListData()
        return mBinding?.root
    }

    private fun initView() {
        // Every listed mode uses a two-column grid, but only mode 50 gets grid spacing. For
        // example, mode 30 shares the six-room adapter with 20, while an unlisted mode gets a
        // spaced vertical list.
        when (room_mode) {
            20, 30 -> {
                mBinding?.recyclerView?.layoutManager = GridLayoutManager(context, 2)
                mAdapter = TtLeagueSixRoomListStyleAdapter()
            }
            22 -> {
                mBinding?.recyclerView?.layoutManager = GridLayoutManager(context, 2)
                mAdapter = TtLeaguePartyRoomListStyleAdapter()
            }
            50 -> {
                mBinding?.recyclerView?.layoutManager = GridLayoutManager(context, 2)
                mAdapter = LeagueRoomListStyle4Adapter()
                mBinding?.recyclerView?.addItemDecoration(GridSpacingItemDecoration(2, dpToPx(10), false))
            }
            24 -> {
                //cp
                mBinding?.recyclerView?.layoutManager = GridLayoutManager(context, 2)
                mAdapter = TtLeagueCpRoomListStyleAdapter()
            }
            else -> {
                mBinding?.recyclerView?.layoutManager = LinearLayoutManager(context)
                mAdapter = LeagueRoomListStyle1Adapter()
                mBinding?.recyclerView?.addItemDecoration(LinearSpacingItemDecoration(dpToPx(8)))
            }
        }
        mBinding?.recyclerView?.adapter = mAdapter
        // Load-more is off, so the list holds a single response; pull-to-refresh refetches it.
        mBinding?.refreshLayout?.setLoadMoreEnable(false)
        mBinding?.refreshLayout?.setListener({ getRoomListData() })
        mAdapter?.setOnRoomClickListener(RoomItemClickListener())
    }

    private fun checkEmpty() {
        // Also runs after failures and skipped requests, so an empty adapter shows the empty view
        // and a failure keeps any earlier rooms visible.
        mBinding?.emptyView?.visibility = if (mAdapter?.rooms.isNullOrEmpty()) View.VISIBLE else View.GONE
        // Modes without a message here, such as 0 from a missing argument, show the generic text.
        mBinding?.tvEmpty?.text = when (room_mode) {
            20 -> "暂时没有娱乐房哦"
            22 -> "暂时没有家族派对哦"
            50 -> "暂时没有官宣CP房哦"
            24 -> "暂时没有CP房哦"
            30 -> "暂时没有KTV房哦"
            else -> "暂无房间"
        }
    }

    private fun getRoomListData() {
        Logger2.info(TAG, "getRoomListData:: tag = $room_mode")
        val dranoLorState = DranoLorState
        // Each id is the current room's id only when that room has the matching kind; otherwise it
        // is "0", including when there is no live room.
        val leagueId = if (dranoLorState.getLiveRoom()?.isLeagueRoom() == true) dranoLorState.getLiveRoom()?.id else "0"
        val familyId = if (dranoLorState.getLiveRoom()?.isFamilyRoom() == true) dranoLorState.getLiveRoom()?.id else "0"
        // With neither a league nor a family room there is nothing to query, so the spinner is
        // stopped and the empty state is shown without a network call.
        if (leagueId == "0" && familyId == "0") {
            mBinding?.refreshLayout?.stopRefreshAndLoadMore()
            checkEmpty()
            return
        }
        val service = ApiClient.getDefaultService(DranoLorApi::class.java)
        val call = service.getLeagueMemberRoomList(room_mode, leagueId, familyId)
        call?.enqueueCall {
            onResponse { call, response ->
                mBinding?.refreshLayout?.stopRefreshAndLoadMore()
                // An unsuccessful response leaves the adapter's previous rooms in place;
                // checkEmpty still runs.
                if (response.isSuccessful) {
                    mAdapter?.setData(response.body()?.data?.list)
                }
                checkEmpty()
            }
            onFailure { call, t ->
                mBinding?.refreshLayout?.stopRefreshAndLoadMore()
                checkEmpty()
            }
        }
    }

    /**
     * Nested rather than inner, so it holds no reference to the fragment and reads the current
     * room from the shared state.
     */
    class RoomItemClickListener : OnRoomClickListener {
        override fun onRoomClick(data: PublicRoomListData) {
            val liveParams = LiveParamsBean().apply {
                room_id = data?.id
                n_type = 1
                room_type = data?.room_type
                come_from = "league_member_room_list"
                // Records the room the user is in when tapping, alongside the tapped room's id and
                // type.
                refer_room_id = DranoLorState.getLiveRoom()?.id
            }
            Router2.build3("/friend/live").addParameter("live_params", liveParams).execute()
            // Posted sticky after the route executes, so a subscriber that registers later still
            // receives it.
            EventBus.postSticky(RoomEnteredEvent())
        }
    }
}
