/*
 * On a click that passes the no-double-click guard, sends a room operation code for the current
 * live room through the room-invite API, and reports success through OperationCallback. The
 * current user is looked up among the live room's members first. Anyone who is not the owner only
 * gets a toast. The room's audio_status picks the code.
 */
package com.cydanix.dranolor.dranolor_api.pk.view

import android.view.View
import app.coroutine2.Globals.ToastUtils
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.cydanix.member.common.utils.NoDoubleClickListener
import app.live.room.DranoLorState
import roominvite.FileUtils
import session.UserSession

class PkOperationClickListener : NoDoubleClickListener() {
    override fun onNoDoubleClick(v: View?) {
        val dranoLorState = DranoLorState
        // A missing live room, or a user who is not a member, gives null here.
        val fllMember: DranoLorMember? = dranoLorState.getLiveRoom()?.getMemberById(UserSession.getUserId())
        // Only the room owner may operate the PK
        if (fllMember == null || !fllMember.isRoomOwner()) {
            ToastUtils.showToast("只有联盟长可操作")
        } else {
            val audio_status = dranoLorState.getLiveRoom()?.audio_status
            // Only audio_status 1 counts as manual, and null or any other value does not.
            val manuallyPk = audio_status != null && audio_status == 1
            val roomInviteApi = FileUtils.getRoomInviteApi()
            val liveRoom: DranoLorRoom? = dranoLorState.getLiveRoom()
            // For example, audio_status 1 sends 2, while 0 or null sends 1.
            roomInviteApi.setRoomOperation(liveRoom?.id, if (manuallyPk) 2 else 1, OperationCallback.INSTANCE)
        }
    }
}
