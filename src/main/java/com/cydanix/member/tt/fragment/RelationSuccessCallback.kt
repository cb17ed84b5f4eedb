/*
 * Unwraps the relation from a relation response and hands it to the result callback.
 */
package com.cydanix.member.tt.fragment

import com.cydanix.core.common.data.ralrirel.AllRelation
import com.cydanix.core.common.data.ralrirel.AllRelationWrapper
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

internal class RelationSuccessCallback(
    private val onResult: (AllRelation?) -> Unit
) : (ApiCall<ResponseBaseBean<AllRelationWrapper>>, AllRelationWrapper?) -> Unit {

    override fun invoke(
        call: ApiCall<ResponseBaseBean<AllRelationWrapper>>,
        response: AllRelationWrapper?
    ) {
        // A null body or a null relation_ship both yield null, so a response without a wrapper
        // ends as onResult(null).
        onResult(response?.relation_ship)
    }

}
