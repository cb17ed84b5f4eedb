/*
 * Error handler for a playmate relation request that reports false with no relation data to the
 * optional consumer.
 */
package com.cydanix.member.info.frament

import com.cydanix.core.common.data.member.MemberPlaymateRelation
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

class PlaymateRelationErrorCallback(
    private val onResult: ((Boolean, MemberPlaymateRelation?) -> Unit)?
) : (ApiCall<ResponseBaseBean<MemberPlaymateRelation>>, ApiResult?) -> Unit {

    override fun invoke(
        apiCall: ApiCall<ResponseBaseBean<MemberPlaymateRelation>>,
        apiResult: ApiResult?
    ) {
        // The safe call skips the report when no consumer was given; the ApiResult is never read.
        onResult?.invoke(false, null)
    }
}
