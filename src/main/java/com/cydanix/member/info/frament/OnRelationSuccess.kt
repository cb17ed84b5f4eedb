/*
 * Success handler for the relation request. It unwraps the AllRelationWrapper and hands its
 * relation_ship to the callback.
 */
package com.cydanix.member.info.frament

import com.cydanix.core.common.data.ralrirel.AllRelation
import com.cydanix.core.common.data.ralrirel.AllRelationWrapper
import com.daltavia.core.common.api.ResponseBaseBean
import kotlin.jvm.internal.Lambda
import retrofit2.Call

internal class OnRelationSuccess(private val callback: (AllRelation?) -> Unit) :
    Lambda<Unit>(2), Function2<Call<ResponseBaseBean<AllRelationWrapper>>, AllRelationWrapper?, Unit> {
    override fun invoke(call: Call<ResponseBaseBean<AllRelationWrapper>>, wrapper: AllRelationWrapper?) {
        // The safe call turns a null wrapper into null, so callers cannot tell an empty body from
        // a failed request.
        callback.invoke(wrapper?.relation_ship)
    }
}
