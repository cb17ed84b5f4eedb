/*
 * Handles a click by letting a room owner or manager switch the current room's audio_status
 * between 1 and 2 through setRoomOperation. The permission check uses the member list of the live
 * room in DranoLorState. Any other user gets a toast and no request is sent.
 */
package com.cydanix.dranolor.dranolor_api.pk.view

import android.view.View
import com.cydanix.member.common.utils.NoDoubleClickListener
import app.live.room.DranoLorState
import roominvite.RoomInviteApiProvider
import app.coroutine2.Globals.ToastUtils
import session.UserSession

/**
 * [ResetTopCountDownOperateListener] 操作入口监听器。
 * 仅房主或管理员可操作，按当前 audio_status 切换状态。
 */
class ResetTopCountDownOperateListener : NoDoubleClickListener() {
    /**
     * [onNoDoubleClick] 校验当前用户权限后提交新的状态：audio_status 为 1 时提交 2，否则提交 1。
     */
    override fun onNoDoubleClick(view: View?) {
        val isMainRoomOwner = DranoLorState.instance.let { state ->
            val room = state.liveRoom
            val user = room?.getMemberById(UserSession.currentUserId())
            // This is false when no room is loaded or the current user is not among its members,
            // so both cases are rejected like a non-manager.
            room != null && user != null && user.isRoomOwnerOrManager()
        }
        if (!isMainRoomOwner) {
            ToastUtils.show("只有家族长或副家族长可操作")
            return
        }
        // For example, audio_status 1 sends 2, while 2, 0 or a null room sends 1.
        val roomStatus = if (DranoLorState.instance.liveRoom?.audio_status == 1) 2 else 1
        RoomInviteApiProvider.instance.api()
            .setRoomOperation(DranoLorState.instance.liveRoom?.id, roomStatus, OperateCallback)
    }
}
