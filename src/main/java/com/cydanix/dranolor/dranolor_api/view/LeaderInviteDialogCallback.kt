/*
 * Takes the result of the group check and, when it succeeded, routes to the leader invite dialog
 * with the member's id, avatar and nickname.
 */
package com.cydanix.dranolor.dranolor_api.view

import app.live.room.DranoLorState
import app.router.Router2
import app.text.isNullish
import com.cydanix.core.common.data.live.DranoLorMember

class LeaderInviteDialogCallback(
    private val member: DranoLorMember,
    private val memberId: String?
) : (Boolean, Int?) -> Unit {
    override fun invoke(result: Boolean, status: Int?) {
        if (result) {
            //群组内查询是否成功：
            val micState = DranoLorState.liveRoom?.getMicStateInfoByMemberId(member.id)
            // Mic state is read again because the member may no longer be on mic 3 when the result
            // arrives.
            if (micState?.mic_num == 3) {
                if (isNullish(memberId)) {
                    return
                }
                Router2.build("/leader/invite/dialog")
                    .addParameter("member_id", member.id)
                    .addParameter("member_avatar", member.avatar_url ?: member.avatar ?: "")
                    .addParameter("member_name", member.nickname ?: "").execute()
            }
        }
    }
}
