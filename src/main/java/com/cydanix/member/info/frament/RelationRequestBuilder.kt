/*
 * Sets up a relation request so that success, API error and network failure all end in the same
 * callback. Success passes the unwrapped relation, and both failure paths pass null. Each handler
 * gets its own wrapper object, but they all share the one callback.
 */
package com.cydanix.member.info.frament

import com.cydanix.core.common.data.ralrirel.AllRelation
import com.cydanix.core.common.data.ralrirel.AllRelationWrapper
import kotlin.jvm.internal.Lambda
import app.net.request.CallbackBuilder

internal class RelationRequestBuilder(private val callback: (AllRelation?) -> Unit) :
    Lambda<Unit>(1), Function1<CallbackBuilder<AllRelationWrapper>, Unit> {
    override fun invoke(request: CallbackBuilder<AllRelationWrapper>) {
        request.setOnResponse(OnRelationSuccess(callback))
        request.setOnError(OnRelationApiResult(callback))
        request.setOnFailure(OnRelationThrowable(callback))
    }
}
