/*
 * Failure handler for the relation request. The thrown error is dropped and the callback gets
 * null, matching OnRelationApiResult, so every outcome reaches one callback shape.
 */
package com.cydanix.member.info.frament

import com.cydanix.core.common.data.ralrirel.AllRelation
import com.cydanix.core.common.data.ralrirel.AllRelationWrapper
import com.daltavia.core.common.api.ResponseBaseBean
import kotlin.jvm.internal.Lambda
import retrofit2.Call

internal class OnRelationThrowable(private val callback: (AllRelation?) -> Unit) :
    Lambda<Unit>(2), Function2<Call<ResponseBaseBean<AllRelationWrapper>>, Throwable, Unit> {
    override fun invoke(call: Call<ResponseBaseBean<AllRelationWrapper>>, throwable: Throwable) {
        callback.invoke(null)
    }
}
