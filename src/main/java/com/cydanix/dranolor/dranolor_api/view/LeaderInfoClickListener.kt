/*
 * Click handler that posts a member_info dialog for the room leader through EventBus, or shows a
 * toast when no leader is hosting.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.view.View
import app.base2.EventBus
import app.coroutine2.Globals.ToastUtils
import app.live.room.DranoLorState
import app.route.args.DialogArgs
import com.daltavia.core.common.listeners.NoDoubleClickListener

class LeaderInfoClickListener : NoDoubleClickListener() {
    override fun onNoDoubleClick(v: View?) {
        val leaderId = DranoLorState.liveRoom?.ext?.leader?.id
        val leaderMember = DranoLorState.liveRoom?.getMemberById(leaderId)
        val micStateInfo = DranoLorState.liveRoom?.getMicStateInfoByMemberId(leaderId)
        // The leader counts only when found in the room and seated on mic 1; a missing member,
        // another mic or no mic state all lead to the toast.
        if (leaderMember == null || micStateInfo?.mic_num != 1) {
            ToastUtils.show("暂无主持")
        } else {
            EventBus.post(DialogArgs("member_info", leaderMember))
        }
    }
}
