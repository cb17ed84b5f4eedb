/*
 * Wires a CallbackBuilder for an AllRelationWrapper request so that the caller receives a single
 * nullable AllRelation. A response passes on the wrapper's relation_ship field, while an error
 * result or a thrown failure both pass null. Invoking the block registers one handler per outcome,
 * and all three share the caller's lambda.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import app.net.request.CallbackBuilder
import com.cydanix.core.common.data.ralrirel.AllRelation
import com.cydanix.core.common.data.ralrirel.AllRelationWrapper
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

internal class RelationRequestBlock(
    private val callback: (AllRelation?) -> Unit
) : (CallbackBuilder<AllRelationWrapper>) -> Unit {
    override fun invoke(request: CallbackBuilder<AllRelationWrapper>) {

        request.setOnResponse(RelationSuccessCallback(callback))
        request.setOnError(RelationErrorCallback(callback))
        request.setOnFailure(RelationExceptionCallback(callback))
    }

    internal class RelationSuccessCallback(
        private val callback: (AllRelation?) -> Unit
    ) : (ApiCall<ResponseBaseBean<AllRelationWrapper>>, AllRelationWrapper?) -> Unit {
        override fun invoke(call: ApiCall<ResponseBaseBean<AllRelationWrapper>>, body: AllRelationWrapper?) {
            // A null body also yields null, so the caller can receive null after a success as well
            // as after a failure. Null alone therefore does not show that the request failed.
            callback(body?.relation_ship)
        }
    }

    internal class RelationErrorCallback(
        private val callback: (AllRelation?) -> Unit
    ) : (ApiCall<ResponseBaseBean<AllRelationWrapper>>, ApiResult) -> Unit {
        override fun invoke(call: ApiCall<ResponseBaseBean<AllRelationWrapper>>, body: ApiResult) {
            callback(null)
        }
    }

    internal class RelationExceptionCallback(
        private val callback: (AllRelation?) -> Unit
    ) : (ApiCall<ResponseBaseBean<AllRelationWrapper>>, Throwable) -> Unit {
        override fun invoke(call: ApiCall<ResponseBaseBean<AllRelationWrapper>>, body: Throwable) {
            callback(null)
        }
    }
}
