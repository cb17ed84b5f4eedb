/*
 * Attaches PlaymateRelationCallback as the response handler for the playmate relation request.
 */
package com.cydanix.msg.msg_api.conversation

import com.cydanix.core.common.data.member.MemberPlaymateRelation
import app.net.request.CallbackBuilder

internal class PlaymateRelationRequestBuilder(
    private val fragment: ConversationFragment
) : Function1<CallbackBuilder<MemberPlaymateRelation>, Unit> {
    override fun invoke(builder: CallbackBuilder<MemberPlaymateRelation>) {
        // Only onResponse is set here, so errors and failures never reach
        // PlaymateRelationCallback.
        builder.setOnResponse(PlaymateRelationCallback(fragment))
    }
}
