/*
 * Configures a CallbackBuilder so that each outcome of the playmate relation request ends in one
 * optional callback. A response yields true with the relation, while an error or failure yields
 * false with null.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import com.cydanix.core.common.data.member.MemberPlaymateRelation
import app.net.request.CallbackBuilder

/**
 * Registers the playmate relation response, error and failure handlers on a request.
 */
class PlaymateRelationRequest(
    private val callback: ((@ParameterName(name = "isSuccess") Boolean, MemberPlaymateRelation?) -> Unit)?,
) : (CallbackBuilder<MemberPlaymateRelation>) -> Unit {
    /**
     * All three handlers share one callback reference, so a null callback silences every outcome.
     */
    override fun invoke(builder: CallbackBuilder<MemberPlaymateRelation>) {
        builder.setOnResponse(PlaymateRelationSuccess(callback))
        builder.setOnError(PlaymateRelationError(callback))
        builder.setOnFailure(PlaymateRelationFailure(callback))
    }
}
