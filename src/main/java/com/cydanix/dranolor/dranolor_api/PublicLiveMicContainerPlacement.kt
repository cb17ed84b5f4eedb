package com.cydanix.dranolor.dranolor_api

import android.view.View
import android.widget.FrameLayout
import app.coroutine2.Globals.ToastUtils
import app.live.room.DranoLorState
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.dranolor.dranolor_api.databinding.DranoLorViewStubFleetMicContainerBinding
import com.cydanix.dranolor.dranolor_api.databinding.DranoLorViewStubKtvMicContainerBinding
import com.cydanix.dranolor.dranolor_api.databinding.DranoLorViewStubPublicLiveMic2Binding
import com.cydanix.dranolor.dranolor_api.databinding.DranoLorViewStubPublicLiveMicCpSixBinding
import com.cydanix.dranolor.dranolor_api.databinding.DranoLorViewStubPublicLiveMicNineBinding
import com.cydanix.dranolor.dranolor_api.databinding.DranoLorViewStubPublicLiveMicPretendCpBinding
import com.cydanix.dranolor.dranolor_api.databinding.DranoLorViewStubPublicLiveWhiteRoomMicNineBinding
import com.cydanix.dranolor.dranolor_api.databinding.DranoLorViewStubPublicLiveMicLeagueTenBinding
import com.cydanix.dranolor.dranolor_api.databinding.DranoLorViewStubPublicLiveMicLeagueTwoBinding
import com.cydanix.dranolor.dranolor_api.databinding.DranoLorViewStubPublicLiveMicLeagueWeddingBinding
import com.cydanix.dranolor.dranolor_api.databinding.DranoLorViewStubPublicLiveThreeMicBinding
import com.cydanix.dranolor.dranolor_api.databinding.DranoLorViewStubQuickMatchVeiwBinding
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveOwnerMenuDialog
import com.cydanix.dranolor.dranolor_api.fleet.view.PublicLiveFleetMicContainer
import com.cydanix.dranolor.dranolor_api.pretendcp.view.PublicLiveLeaguePretendCpMicContainer
import com.cydanix.dranolor.dranolor_api.view.PublicLiveCPSixMicContainer
import com.cydanix.dranolor.dranolor_api.view.PublicLiveHeartQuickMatchView
import com.cydanix.dranolor.dranolor_api.view.PublicLiveDoubleMicContainer
import com.cydanix.dranolor.dranolor_api.view.PublicLiveFamilyNineMicContainer
import com.cydanix.dranolor.dranolor_api.view.PublicLiveKtvMicContainer
import com.cydanix.dranolor.dranolor_api.view.PublicLiveWhiteRoomFamilyNineMicContainer
import com.cydanix.dranolor.dranolor_api.view.PublicLiveLeagueTenMicContainer
import com.cydanix.dranolor.dranolor_api.view.PublicLiveLeagueTwoMicContainer
import com.cydanix.dranolor.dranolor_api.view.PublicLiveLeagueWeddingHallMicContainer
import com.cydanix.dranolor.dranolor_api.view.PublicLiveMicContainer
import com.cydanix.dranolor.dranolor_api.view.PublicLiveShareScreenContainer
import com.cydanix.dranolor.dranolor_api.view.PublicLiveThreeMicContainer
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.cydanix.feature.common.bean.bean.dranolor.PublicLiveMicStateInfo
import app.api.service.DranoLorApi
import app.log4.Logger2
import app.net.request.request
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call
import app.network.ApiClient
import com.cydanix.dranolor.dranolor_api.bean.DranoLorRoomBody
import mic.MicOperator
import session.UserSession

/**
 * The room screen's mic seats. The container that fits the room (its show type, then its mode) is
 * inflated from its view-stub layout into the room layout's fl_mic_container, reports seat taps to
 * the fragment (its LiveMemberClickListener), and is bound with the room's members and mic areas.
 * A KTV-party room (mode 30) gets the KTV container with its KTV panel; a room playing pretend CP
 * (show type 16) the pretend-CP container with its phase panel; a room sharing a member's screen (show type 13,
 * which the more menu's share-screen row starts) the share-screen container with its strip of seats. A room whose container is not in the build gets none (the room still works from the member list).
 */
fun PublicLiveFragment.placeMicContainer(room: DranoLorRoom?) {
    val frame = mBinding?.root?.findViewById<FrameLayout>(R.id.fl_mic_container) ?: return
    (frame.getChildAt(0) as? PublicLiveThreeMicContainer)?.onDestroy()
    frame.removeAllViews()
    room ?: return
    val inflater = layoutInflater
    val container: View? = when {
        room.isShareScreenMode() -> PublicLiveShareScreenContainer(requireContext()).also { frame.addView(it); it.show() }
        room.show_type == DranoLorRoom.SHOW_TYPE_FLEET || room.show_type == DranoLorRoom.SHOW_TYPE_FLEETING ->
            DranoLorViewStubFleetMicContainerBinding.inflate(inflater, frame, true).root
        (room.show_type ?: 0) in DranoLorRoom.SHOW_TYPE_WHITE_ROOM_SELF_STUDY..DranoLorRoom.SHOW_TYPE_WHITE_ROOM_CHEER_UP ->
            DranoLorViewStubPublicLiveWhiteRoomMicNineBinding.inflate(inflater, frame, true).root
        // A room playing pretend CP (show type 16) gets the pretend-CP container, whatever its mode.
        room.show_type == DranoLorRoom.SHOW_TYPE_PRETEND_CP ->
            DranoLorViewStubPublicLiveMicPretendCpBinding.inflate(inflater, frame, true).root
        room.isWeddingHall() -> DranoLorViewStubPublicLiveMicLeagueWeddingBinding.inflate(inflater, frame, true).root
        room.isLeagueRoom() || room.isHallRoom() || room.isBirthdayHall() ->
            DranoLorViewStubPublicLiveMicLeagueTenBinding.inflate(inflater, frame, true).root
        // A find-CP room: the CP game's quick-match view, which holds the CP-game seat container.
        room.mode == DranoLorRoom.ROOM_MODE_FIND_CP -> DranoLorViewStubQuickMatchVeiwBinding.inflate(inflater, frame, true).root
        room.mode == DranoLorRoom.ROOM_MODE_CP_OFFICIAL ->
            DranoLorViewStubPublicLiveMicCpSixBinding.inflate(inflater, frame, true).root
        room.mode == DranoLorRoom.ROOM_MODE_TWO && room.isBelongLeagueRoomType() ->
            DranoLorViewStubPublicLiveMicLeagueTwoBinding.inflate(inflater, frame, true).root
        room.mode == DranoLorRoom.ROOM_MODE_TWO -> DranoLorViewStubPublicLiveMic2Binding.inflate(inflater, frame, true).root
        room.mode == DranoLorRoom.ROOM_MODE_MAKE_FRIENDS -> DranoLorViewStubPublicLiveMicNineBinding.inflate(inflater, frame, true).root
        // The six-seat container (no view-stub binding of its own: created in place).
        room.mode == DranoLorRoom.ROOM_MODE_P6_BLACK_ROOM -> PublicLiveMicContainer(frame.context).also { frame.addView(it) }
        room.mode == DranoLorRoom.ROOM_MODE_KTV_PARTY -> DranoLorViewStubKtvMicContainerBinding.inflate(inflater, frame, true).root
        // A three-person room (mode 24): host, male and female guest seats and the small mics.
        room.mode == DranoLorRoom.ROOM_MODE_THREE -> DranoLorViewStubPublicLiveThreeMicBinding.inflate(inflater, frame, true).root
        else -> null
    }
    Logger2.info(TAG, "placeMicContainer :: mode = ${room.mode}, show_type = ${room.show_type}, container = ${container?.javaClass?.simpleName}")
    when (container) {
        is PublicLiveFleetMicContainer -> container.setItemOperateListener(this)
        is PublicLiveLeagueWeddingHallMicContainer -> container.setItemOperateListener(this)
        is PublicLiveLeagueTenMicContainer -> container.setItemOperateListener(this)
        is PublicLiveCPSixMicContainer -> container.setItemOperateListener(this)
        // The game's state (levels, players) comes from the room's task_relation process.
        is PublicLiveHeartQuickMatchView -> {
            container.mBinding?.cpGameMicContainer?.setItemOperateListener(this)
            mViewModel?.loadRoomMsg(room.id, 0)
        }
        is PublicLiveLeagueTwoMicContainer -> container.setItemOperateListener(this)
        is PublicLiveDoubleMicContainer -> container.setItemOperateListener(this)
        is PublicLiveFamilyNineMicContainer -> container.setItemOperateListener(this)
        is PublicLiveWhiteRoomFamilyNineMicContainer -> container.setItemOperateListener(this)
        is PublicLiveMicContainer -> container.setItemOperateListener(this)
        is PublicLiveLeaguePretendCpMicContainer -> container.setItemOperateListener(this)
        is PublicLiveThreeMicContainer -> container.setItemOperateListener(this)
        is PublicLiveShareScreenContainer -> container.getMembersContainer()?.setItemOperateListener(this)
        // A KTV room's container also holds the KTV panel (KtvFragmentV2), added to the room screen's fragments.
        is PublicLiveKtvMicContainer -> {
            container.setItemOperateListener(this)
            container.bindKtvFragment(childFragmentManager, false, false)
        }
    }
    bindMicContainer()
}

/** Binds the placed container with the room's members and mic areas (seats, locks, occupants). */
fun PublicLiveFragment.bindMicContainer() {
    val room = DranoLorState.getLiveRoom() ?: roomInfo ?: return
    val frame = mBinding?.root?.findViewById<FrameLayout>(R.id.fl_mic_container) ?: return
    val members = room.member_list
    val mics = room.mic_areas
    when (val container = frame.getChildAt(0)) {
        is PublicLiveFleetMicContainer -> container.bindMicDatas(room)
        is PublicLiveLeagueWeddingHallMicContainer -> container.bindAllData(members, mics, false)
        is PublicLiveLeagueTenMicContainer -> container.bindAllData(members, mics, false)
        is PublicLiveCPSixMicContainer -> container.bindAllData(members, mics, false)
        is PublicLiveHeartQuickMatchView -> container.mBinding?.cpGameMicContainer?.bindMicAreas(members, mics)
        is PublicLiveLeagueTwoMicContainer -> container.bindAllData(members, mics, room.isLiving())
        is PublicLiveDoubleMicContainer -> container.bindAllData(members, mics, false)
        is PublicLiveFamilyNineMicContainer -> container.bindAllData(members, mics, false)
        is PublicLiveWhiteRoomFamilyNineMicContainer -> container.bindAllData(members, mics, false, room.checkIsOwner(UserSession.getUserId()))
        is PublicLiveMicContainer -> container.bindAllData(members, mics, false)
        is PublicLiveLeaguePretendCpMicContainer -> container.bindAllData(members, mics, false)
        is PublicLiveThreeMicContainer -> container.bindAllData(room, false, false, false)
        is PublicLiveShareScreenContainer -> container.getMembersContainer()?.bindAllData(members?.toMutableList(), mics?.toMutableList(), false, true)
        is PublicLiveKtvMicContainer -> container.bindAllData(members, mics?.toMutableList())
    }
}

/**
 * An empty seat tapped in the mic container: the room's owner, managers and emcees get the seat menu
 * (lock / unlock the seat, move onto it, invite a member onto it from the member list, close / open it);
 * any other member takes the seat.
 */
fun PublicLiveFragment.clickEmptySeat(bean: PublicLiveMicStateInfo) {
    val room = DranoLorState.getLiveRoom() ?: roomInfo ?: return
    val micNum = bean.mic_num ?: return
    val selfId = UserSession.getUserId()
    val self: DranoLorMember? = room.getMemberById(selfId)
    val canManage = room.checkIsOwner(selfId) || self?.isRoomManager() == true || room.checkIsEmcee(selfId)
    if (!canManage) {
        takeMicSeat(room, micNum)
        return
    }
    PublicLiveOwnerMenuDialog.newInstance(micNum, room, object : PublicLiveOwnerMenuDialog.OwnerMenuListener {
        override fun onMicNumClick(micNum: Int) = takeMicSeat(room, micNum)
        override fun cancel() {}
        override fun onMicClosedToggle(micNum: Int) {
            mViewModel?.dranoLorRepo?.setMicNature(room.id ?: "", if (bean.mic_switch_nature == 2) 1 else 2, micNum) { success, _ -> if (success) refreshMicSeats() }
        }
        override fun onInviteMic(micNum: Int) { mBinding?.rvMembers?.showMemberList(micNum) }
        override fun onMicLockToggle(micNum: Int) = requestLockMic(room, micNum)
    }).show(childFragmentManager, "PublicLiveOwnerMenuDialog")
}

/** Takes seat micNum for the current user (one already on a seat moves to it); the seats are bound again from the refreshed room. */
fun PublicLiveFragment.takeMicSeat(room: DranoLorRoom, micNum: Int) {
    if (room.getMemberById(UserSession.getUserId())?.isInMic() == true) {
        (mDranoLorManager?.dranoLorApi ?: return).jumpMicNum(room.id, micNum) { success, _ -> if (success) refreshMicSeats() }
        return
    }
    MicOperator().upMic(room.id, micNum) { success ->
        if (success) refreshMicSeats()
    }
}

/**
 * Locks seat micNum, or unlocks it when its mic area is locked (state 2, as the seat menu reads it);
 * LockMicRequestBuilder toasts the result and has the room refetched.
 */
fun PublicLiveFragment.requestLockMic(room: DranoLorRoom, micNum: Int) {
    val isUnlock = room.mic_areas?.find { it.mic_num == micNum }?.state == 2
    // The service types the answer String?; the builder reads it as String (its handlers take the message only).
    @Suppress("UNCHECKED_CAST")
    val call = ApiClient.getDefaultService(DranoLorApi::class.java)
        .lockRoomMic(room.id ?: "", if (isUnlock) 2 else 1, micNum) as Call<ResponseBaseBean<String>>
    call.request(init = LockMicRequestBuilder(isUnlock, this))
}

/** Refetches the room (as the room manager's refresh does) and binds the seats with it. */
fun PublicLiveFragment.refreshMicSeats() {
    val manager = mDranoLorManager ?: return
    val current = manager.getCurrentRoom() ?: return
    val body = DranoLorRoomBody()
    body.room_id = current.id?.toIntOrNull()
    body.n_type = 0
    body.mode = current.mode
    manager.dranoLorApi.fetchDranoLorRoom(body) { success, result ->
        val room = result as? DranoLorRoom
        if (success && room != null) {
            manager.updateRoom(room)
            if (isAdded) bindMicContainer()
        } else if (!success) {
            ToastUtils.showToast(result as? String)
        }
    }
}
