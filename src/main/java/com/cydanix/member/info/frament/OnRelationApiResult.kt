/*
 * Error handler for the relation request set up by RelationRequestBuilder. For any ApiResult, even
 * null, the callback receives null, so an API error looks the same to callers as an absent
 * relation.
 */
package com.cydanix.member.info.frament

import com.cydanix.core.common.data.ralrirel.AllRelation
import com.cydanix.core.common.data.ralrirel.AllRelationWrapper
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import kotlin.jvm.internal.Lambda
import retrofit2.Call

internal class OnRelationApiResult(private val callback: (AllRelation?) -> Unit) :
    Lambda<Unit>(2), Function2<Call<ResponseBaseBean<AllRelationWrapper>>, ApiResult?, Unit> {
    override fun invoke(call: Call<ResponseBaseBean<AllRelationWrapper>>, result: ApiResult?) {
        callback.invoke(null)
    }
}
