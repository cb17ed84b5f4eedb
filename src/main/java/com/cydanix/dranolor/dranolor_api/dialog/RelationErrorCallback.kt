/*
 * Error handler for a playmate-relation request that reports false with a null relation; onResult
 * is optional, and when it is null the error is dropped without any effect.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import com.cydanix.core.common.data.member.MemberPlaymateRelation
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

class RelationErrorCallback(
    private val onResult: ((Boolean, MemberPlaymateRelation?) -> Unit)?,
) : (ApiCall<ResponseBaseBean<MemberPlaymateRelation>>, ApiResult?) -> Unit {
    override fun invoke(call: ApiCall<ResponseBaseBean<MemberPlaymateRelation>>, error: ApiResult?) {
        onResult?.invoke(false, null)
    }
}
