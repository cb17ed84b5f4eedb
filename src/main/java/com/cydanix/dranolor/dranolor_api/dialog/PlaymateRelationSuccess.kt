/*
 * PlaymateRelationRequest registers this as the response handler. It forwards the parsed relation
 * to the callback with true.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import com.cydanix.core.common.data.member.MemberPlaymateRelation
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

/**
 * Passes a successful playmate relation response to the callback.
 */
class PlaymateRelationSuccess(
    private val callback: ((@ParameterName(name = "isSuccess") Boolean, MemberPlaymateRelation?) -> Unit)?,
) : (
    @ParameterName(name = "call") ApiCall<ResponseBaseBean<MemberPlaymateRelation>>,
    @ParameterName(name = "response") MemberPlaymateRelation?,
) -> Unit {
    override fun invoke(
        call: ApiCall<ResponseBaseBean<MemberPlaymateRelation>>,
        response: MemberPlaymateRelation?,
    ) {
        // The flag is true even when response is null, so callers must null-check the relation
        // rather than rely on the flag alone.
        callback?.invoke(true, response)
    }
}
