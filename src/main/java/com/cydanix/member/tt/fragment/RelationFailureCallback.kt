/*
 * Reports a transport failure of the relation request as a null relation.
 */
package com.cydanix.member.tt.fragment

import com.cydanix.core.common.data.ralrirel.AllRelation
import com.cydanix.core.common.data.ralrirel.AllRelationWrapper
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

internal class RelationFailureCallback(
    private val onResult: (AllRelation?) -> Unit
) : (ApiCall<ResponseBaseBean<AllRelationWrapper>>, Throwable?) -> Unit {

    override fun invoke(
        call: ApiCall<ResponseBaseBean<AllRelationWrapper>>,
        throwable: Throwable?
    ) {
        // The throwable is ignored, so a failure looks the same to callers as an error result.
        onResult(null)
    }

}
