/*
 * Stores the presenter's block result on the current relation and then posts a LoginRecordConfig
 * event.
 */
package com.cydanix.msg.msg_api.conversation

import config.LoginRecordConfig
import app.base2.EventBus as EventBusManager

internal class BlockResultCallback(
    private val fragment: ConversationFragment
) : Function1<Boolean?, Unit> {

    override fun invoke(isBlocked: Boolean?) {
        // A null result is stored as well. Callers test for == true, so null reads as not blocked.
        fragment.currentRelation?.is_black = isBlocked
        EventBusManager.post(LoginRecordConfig())
    }
}
