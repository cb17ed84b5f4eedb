/*
 * Reports an error result of the relation request as a null relation.
 */
package com.cydanix.member.tt.fragment

import com.cydanix.core.common.data.ralrirel.AllRelation
import com.cydanix.core.common.data.ralrirel.AllRelationWrapper
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

internal class RelationErrorCallback(
    private val onResult: (AllRelation?) -> Unit
) : (ApiCall<ResponseBaseBean<AllRelationWrapper>>, ApiResult?) -> Unit {

    override fun invoke(
        call: ApiCall<ResponseBaseBean<AllRelationWrapper>>,
        error: ApiResult?
    ) {
        // Null here is the same signal the failure callback and a relation-less success give, so
        // callers can't tell these cases apart.
        onResult(null)
    }

}
