/*
 * Reloads the fragment's data first, then posts a new CharmRankBean event on the EventBus for its
 * subscribers.
 */
package com.cydanix.member.info.frament

import app.base2.EventBus
import app.event.CharmRankBean

class RefreshDataAndPostEvent(
    private val fragment: MemberInfoFragment
): () -> Unit {

    override fun invoke() {
        fragment.requestData()
        EventBus.post(CharmRankBean())
    }

}
