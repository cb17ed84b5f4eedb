/*
 * Runs a group check for a member seated on mic 3 and passes the answer to
 * LeaderInviteDialogCallback, which checks the mic again before it opens the invite dialog.
 */
package com.cydanix.dranolor.dranolor_api.view

import app.live.room.DranoLorState
import app.text.isNullish
import com.cydanix.core.common.data.live.DranoLorMember

class GroupCheckRunnable(
    private val member: DranoLorMember,
    private val container: PublicLiveThreeMicContainer
) : Runnable {
    override fun run() {

        val micState = DranoLorState.liveRoom?.getMicStateInfoByMemberId(member.id)
        // With no live room or no mic state, mic_num is null here, so the check is skipped.
        if (micState?.mic_num == 3) {
            val memberId = member.id
            if (isNullish(memberId)) {
                return
            } else {
                container.checkGroup(
                    member.id, LeaderInviteDialogCallback(
                        member, memberId
                    )
                )
            }

        }
    }
}
