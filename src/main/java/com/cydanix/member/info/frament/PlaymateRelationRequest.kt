/*
 * Sets up a playmate relation request by registering success, error and failure handlers on the
 * CallbackBuilder, all sharing one optional consumer.
 */
package com.cydanix.member.info.frament

import com.cydanix.core.common.data.member.MemberPlaymateRelation
import app.net.request.CallbackBuilder

class PlaymateRelationRequest(
    private val onResult: ((Boolean, MemberPlaymateRelation?) -> Unit)?
) : (CallbackBuilder<MemberPlaymateRelation>) -> Unit {

    /**
     * Each outcome reaches onResult: true with data on a response, false with null on an error or
     * failure.
     */
    override fun invoke(request: CallbackBuilder<MemberPlaymateRelation>) {
        request.setOnResponse(PlaymateRelationSuccessCallback(onResult))
        request.setOnError(PlaymateRelationErrorCallback(onResult))
        request.setOnFailure(PlaymateRelationFailureCallback(onResult))
    }
}
