/*
 * Attaches success, error and failure handlers that share one optional onResult to a
 * CallbackBuilder; the Boolean tells success (true) from error or failure (false), since a
 * successful response may still carry a null relation.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import app.net.request.CallbackBuilder
import com.cydanix.core.common.data.member.MemberPlaymateRelation

class RelationRequestBlock(
    private val onResult: ((Boolean, MemberPlaymateRelation?) -> Unit)?,
) : (CallbackBuilder<MemberPlaymateRelation>) -> Unit {
    override fun invoke(callback: CallbackBuilder<MemberPlaymateRelation>) {
        callback.setOnResponse(com.cydanix.dranolor.dranolor_api.dialog.RelationSuccessCallback(onResult))
        callback.setOnError(com.cydanix.dranolor.dranolor_api.dialog.RelationErrorCallback(onResult))
        callback.setOnFailure(com.cydanix.dranolor.dranolor_api.dialog.RelationFailureCallback(onResult))
    }
}
