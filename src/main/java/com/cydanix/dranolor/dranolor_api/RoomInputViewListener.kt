package com.cydanix.dranolor.dranolor_api

import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveBottomMoreDialog
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveInputDialog
import com.cydanix.dranolor.dranolor_api.game.view.TTGameOverlayView
import com.cydanix.dranolor.dranolor_api.view.PublicLiveInputView
import app.base2.EventBus
import app.route.args.DialogArgs
import app.live.room.DranoLorState
import app.route.args.TypeArgs
import com.cydanix.PermissionHelper
import dranolor.room.DranoLorRoomRepository
import session.UserSession

/**
 * The room screen's listener on its input bar (PublicLiveInputView). A tap on the bar's input opens
 * PublicLiveInputDialog for the room; the text sent from it goes out through SendChatTextAction.
 * Its gift button opens the room's gift panel and its "more" button the bottom more menu
 * (PublicLiveBottomMoreDialog); its mic button opens or closes the member's own mic on his seat, as
 * his member card does (change_mic_state). The share, camera and effect buttons have no handler in
 * any file of the room screen. The TT game overlay's bottom row is this bar during a game: its mic,
 * gift and 设置 (the more menu) act as the bar's, its 静音 as the more menu's room-sound row (房间声音)
 * and its 邀请 as its invite-friends row (邀请好友).
 */
class RoomInputViewListener(private val fragment: PublicLiveFragment) : PublicLiveInputView.InputViewListener,
    TTGameOverlayView.GameOverlayListener {
    override fun onInputClick() {
        if (!fragment.isAdded) return
        val roomId = fragment.getRoomId() ?: return
        PublicLiveInputDialog.create(roomId, null, inputCallback = SendChatTextAction(fragment))
            .show(fragment.childFragmentManager, "PublicLiveInputDialog")
    }

    override fun onShareClick() {}
    override fun onMoreClick() {
        if (fragment.isAdded) PublicLiveBottomMoreDialog.create().show(fragment.childFragmentManager, "PublicLiveBottomMoreDialog")
    }
    override fun onMicClick() {
        val micState = if (DranoLorState.getLiveRoom()?.getMemberById(UserSession.getUserId())?.mic_state == 1) 0 else 1
        val switch = {
            DranoLorRoomRepository().changeMicState(fragment.getRoomId()?.toString(), micState) { success, _ ->
                if (success) EventBus.post(TypeArgs(micState))
            }
        }
        // Opening the mic first asks for the record permission.
        if (micState == 1) PermissionHelper.requestRecordAudio(fragment.context, true) { if (it) switch() } else switch()
    }
    override fun onCameraClick() {}
    override fun onEffectClick() {}
    override fun onGiftClick() {
        if (fragment.isAdded) fragment.showGiftPanel(null)
    }
    override fun onMicToggle() = onMicClick()
    override fun onSettingsClick() = onMoreClick()
    override fun onInviteClick() = EventBus.post(DialogArgs("friend_dialog"))
    override fun onMuteToggle() {
        DranoLorState.setRoomPlaying(!DranoLorState.isRoomPlaying())
        DranoLorState.getRoomManager()?.rtcService?.muteAllRemoteAudioStream(DranoLorState.isRoomPlaying())
        fragment.mGameOverlayView?.notifyMuteStateChange()
    }
}
