/*
 * Wires the relation request's response, error and failure outcomes to one result callback. The
 * response handler passes the unwrapped relation, while the error and failure handlers both pass
 * null.
 */
package com.cydanix.member.tt.fragment

import com.cydanix.core.common.data.ralrirel.AllRelation
import com.cydanix.core.common.data.ralrirel.AllRelationWrapper
import app.net.request.CallbackBuilder

internal class RelationRequestBuilder(
    private val onResult: (AllRelation?) -> Unit
) : (CallbackBuilder<AllRelationWrapper>) -> Unit {

    override fun invoke(callback: CallbackBuilder<AllRelationWrapper>) {
        callback.onResponse(RelationSuccessCallback(onResult))
        callback.onError(RelationErrorCallback(onResult))
        callback.onFailure(RelationFailureCallback(onResult))
    }

}
