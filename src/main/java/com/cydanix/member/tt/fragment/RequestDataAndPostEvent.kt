/*
 * Reloads the fragment's data, then posts a new CharmRankBean event on the EventBus.
 */
package com.cydanix.member.tt.fragment

import app.base2.EventBus
import app.event.CharmRankBean

internal class RequestDataAndPostEvent(
    private val fragment: TtNoClickMemberInfoFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.requestData()
        EventBus.post(CharmRankBean())
    }
}
