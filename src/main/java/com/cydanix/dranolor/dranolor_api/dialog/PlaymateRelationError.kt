/*
 * PlaymateRelationRequest registers this as the error handler. It reports false with a null
 * relation, which is the same signal a failure sends, so the callback cannot tell the two apart.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import com.cydanix.core.common.data.member.MemberPlaymateRelation
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

/**
 * Reports an error result of the playmate relation request to the callback.
 */
class PlaymateRelationError(
    private val callback: ((@ParameterName(name = "isSuccess") Boolean, MemberPlaymateRelation?) -> Unit)?,
) : (
    @ParameterName(name = "call") ApiCall<ResponseBaseBean<MemberPlaymateRelation>>,
    @ParameterName(name = "result") ApiResult?,
) -> Unit {
    override fun invoke(
        call: ApiCall<ResponseBaseBean<MemberPlaymateRelation>>,
        result: ApiResult?,
    ) {
        // The ApiResult is dropped, and a null callback makes this a no-op.
        callback?.invoke(false, null)
    }
}
