/*
 * Shows a bottom dialog whose tabs each host a LeagueRoomListInnerFragment given its own
 * "room_mode" argument, with the set of tabs chosen from the current live room in DranoLorState.
 * The first time the view is created, it builds the tabs and, for a league or family room,
 * requests that room's member room list. It turns the count in the reply into a FamilyCountBean
 * posted on the event bus. From onCreate to onDestroy the dialog is registered on the event bus,
 * and it dismisses itself when a CloseEvent arrives.
 */
package com.cydanix.dranolor.dranolor_api.dialog.league

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.api.service.DranoLorApi
import retrofit2.Call as ApiCall
import app.base2.EventBus as EventBusManager
import app.net.request.ResponseCallback
import com.cydanix.core.common.data.live.PublicLiveRoomListBean
import com.cydanix.dranolor.dranolor_api.databinding.DialogPublicLiveLeagueRoomListBinding
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.core.uikit.containers.BaseBottomDialogFragment
import com.daltavia.core.uikit.view.tablayout.UiKitTabLayoutManager
import app.util.dpToPx
import app.base2.CloseEvent
import app.live.room.DranoLorState
import app.model.FamilyCountBean
import app.network.ApiClient
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe as EventSubscribe

class LeagueRoomListDialog : BaseBottomDialogFragment() {

    private var mBinding: DialogPublicLiveLeagueRoomListBinding? = null
    private var mTabLayoutManager: UiKitTabLayoutManager? = null

    private fun initTabs() {
        mTabLayoutManager = UiKitTabLayoutManager(context)
        // index is the position of the tab just added, so putArgument reaches the right fragment;
        // when the first tab is skipped in a self-created family room, the second tab gets index 0
        // instead of 1.
        var index = 0
        val liveRoom = DranoLorState.liveRoom
        val isFamilyRoom = liveRoom?.ext?.isSelfCreateFamily() == true
        // The group CP tab is left out in a self-created family room
        if (!isFamilyRoom) {
            mTabLayoutManager?.addItem("组CP房")
            mTabLayoutManager?.addFragment(LeagueRoomListInnerFragment::class.java)
            mTabLayoutManager?.putArgument(index, "room_mode", 24)
            index++
        }
        mTabLayoutManager?.addItem("官宣CP房")
        mTabLayoutManager?.addFragment(LeagueRoomListInnerFragment::class.java)
        mTabLayoutManager?.putArgument(index, "room_mode", 50)
        index++
        mTabLayoutManager?.addItem("开黑房")
        mTabLayoutManager?.addFragment(LeagueRoomListInnerFragment::class.java)
        mTabLayoutManager?.putArgument(index, "room_mode", 20)
        index++

        DranoLorState.liveRoom?.let {
            if (it.isLeagueRoom()) {
                mTabLayoutManager?.addItem("家族派对")
                mTabLayoutManager?.addFragment(LeagueRoomListInnerFragment::class.java)
                mTabLayoutManager?.putArgument(index, "room_mode", 22)
            }
        }
        mTabLayoutManager?.setTabMode("scale")
        mTabLayoutManager?.setTabSize(14f, 18f)
        mTabLayoutManager?.setupWithViewPager(
            childFragmentManager,
            mBinding?.viewPager,
            mBinding?.tabLayout,
            dpToPx(4)
        )
    }

    private fun initView() {
        initTabs()
    }

    private fun refreshMemberRoomCount() {
        // "0" marks an id that was not set; a room that is both a league and a family room sends
        // its id in both fields.
        var leagueId: String? = "0"
        var familyId: String? = "0"
        val liveRoom = DranoLorState.liveRoom
        if (liveRoom?.isLeagueRoom() == true) {
            leagueId = DranoLorState.liveRoom?.id
        }

        if (DranoLorState.liveRoom?.isFamilyRoom() == true) {
            familyId = DranoLorState.liveRoom?.id
        }

        // With neither id set there is nothing to count, so no request is made and no event is
        // posted.
        if (leagueId == "0" && familyId == "0") {
            return
        }
        val api = ApiClient.instance.getDefaultService(DranoLorApi::class.java)
        val call = api.getLeagueMemberRoomList(null, leagueId, familyId, 1)
        // The callback keeps familyId so the posted event can tell whether a family id was sent.
        call?.enqueue(RoomCountCallback(familyId))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so close events reach the dialog even
        // while it has no view.
        EventBusManager.register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding outlives view recreation, so the tabs and the count request run once per
        // dialog instance, and later calls return the same root.
        if (mBinding == null) {
            mBinding = DialogPublicLiveLeagueRoomListBinding.inflate(inflater, container, false)
            initView()
            refreshMemberRoomCount()
        }
        return mBinding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusManager.unregister(this)
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveCloseEvent(event: CloseEvent) {
        // Dismisses only a dialog that is showing, and allows state loss so this still works after
        // state has been saved.
        if (dialog != null && dialog!!.isShowing) {
            dismissAllowingStateLoss()
        }
    }

    /**
     * A nested class that is not inner holds no reference to the dialog, so a reply that comes
     * late cannot reach a destroyed view.
     */
    class RoomCountCallback(private val familyId: String?) :
        ResponseCallback<PublicLiveRoomListBean?>() {

        override fun onSuccess(
            call: ApiCall<ResponseBaseBean<PublicLiveRoomListBean?>>,
            bean: PublicLiveRoomListBean?
        ) {
            // A null body gives a count of 0; the flag is true only when a family id was sent, for
            // example a family room's id rather than "0".
            EventBusManager.post(FamilyCountBean(bean?.count ?: 0, familyId != "0"))
        }

        /**
         * Errors and failures post nothing, so listeners keep whatever count they last received.
         */
        override fun onError(
            call: ApiCall<ResponseBaseBean<PublicLiveRoomListBean?>>,
            result: ApiResult?
        ) {
        }

        override fun onFail(
            call: ApiCall<ResponseBaseBean<PublicLiveRoomListBean?>>,
            t: Throwable
        ) {
        }
    }
}
