/*
 * Failure handler for a playmate relation request: it reports false with null data, as the error
 * handler does, and drops the throwable.
 */
package com.cydanix.member.info.frament

import com.cydanix.core.common.data.member.MemberPlaymateRelation
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

class PlaymateRelationFailureCallback(
    private val onResult: ((Boolean, MemberPlaymateRelation?) -> Unit)?
) : (ApiCall<ResponseBaseBean<MemberPlaymateRelation>>, Throwable) -> Unit {

    override fun invoke(
        apiCall: ApiCall<ResponseBaseBean<MemberPlaymateRelation>>,
        throwable: Throwable
    ) {
        // Nothing happens when onResult is null.
        onResult?.invoke(false, null)
    }
}
