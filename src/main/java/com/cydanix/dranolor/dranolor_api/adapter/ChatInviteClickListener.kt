/*
 * Checks whether a chat invitation has expired when it is tapped, and otherwise opens the invited
 * live room. The room details come from the message, and the source information comes from the
 * room currently held in DranoLorState. The expiry check runs first, so nothing is routed for a
 * stale invite.
 */
package com.cydanix.dranolor.dranolor_api.adapter

import android.view.View
import app.coroutine2.Globals.ToastUtils
import app.live.room.DranoLorState
import app.router.Router2
import time.TimeUtils
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveChatMsgBean
import com.daltavia.core.common.listeners.NoDoubleClickListener

class ChatInviteClickListener(private val data: PublicLiveChatMsgBean?) : NoDoubleClickListener() {
    override fun onNoDoubleClick(v: View?) {
        val now = TimeUtils.nowMillis() / 1000
        // Compares seconds to seconds: nowMillis is divided by 1000 before expire_at is
        // subtracted. A null message or a null expire_at counts as 0, so the invite is treated as
        // expired. For example, with now at 1000, an expire_at of 999 gives 1 > 0, so it is
        // expired, while an expire_at of 1000 gives 0, so it is still valid.
        if (now - (data?.expire_at ?: 0L) > 0) {
            ToastUtils.showTextToast("邀请已过期")
            return
        }
        Router2.build("/friend/live").withParam("live_params",
                LiveParamsBean().apply {
                    // A non-numeric room id becomes null instead of throwing.
                    this.room_id = data?.room?.id?.toIntOrNull()
                    this.room_type = data?.room?.room_type
                    this.n_type = 1
                    // The league check wins over mode 22, and with no current room both checks
                    // fail, so come_from is null.
                    this.come_from = when {
                        DranoLorState.getLiveRoom()?.isLeagueRoom() == true -> "league_msg_list"
                        DranoLorState.getLiveRoom()?.mode == 22 -> "family_msg_list"
                        else -> null
                    }
                    // enter_type keeps its default when no source matched.
                    if (come_from != null) {
                        this.enter_type = come_from
                    }
                    this.refer_room_id = DranoLorState.getLiveRoom()?.id
                }
        ).execute()
    }
}
