/*
 * Registers response, error and failure handlers on a relation request, all sharing one optional
 * callback that takes a success flag and a relation. A network failure reaches it as false with a
 * null relation.
 */
package com.cydanix.dranolor.dranolor_api.view

import app.net.request.CallbackBuilder
import com.cydanix.core.common.data.member.MemberPlaymateRelation

/**
 * 亲密关系获取回调
 */
class RelationRequestBuilder(
    private val callback: ((Boolean, MemberPlaymateRelation?) -> Unit)?
) : (CallbackBuilder<MemberPlaymateRelation>) -> Unit {
    override fun invoke(builder: CallbackBuilder<MemberPlaymateRelation>) {
        builder.setOnResponse(PlaymateRelationSuccessCallback(callback))
        builder.setOnError(PlaymateRelationFailureCallback(callback))
        builder.setOnFailure(RelationFailureHandler(callback))
    }
}
