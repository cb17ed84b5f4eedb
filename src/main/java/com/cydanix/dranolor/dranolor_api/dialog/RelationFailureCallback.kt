/*
 * Failure handler for a playmate-relation request that reports false and null and discards the
 * Throwable; nothing happens when no onResult was supplied.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import com.cydanix.core.common.data.member.MemberPlaymateRelation
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

class RelationFailureCallback(
    private val onResult: ((Boolean, MemberPlaymateRelation?) -> Unit)?,
) : (ApiCall<ResponseBaseBean<MemberPlaymateRelation>>, Throwable?) -> Unit {
    override fun invoke(call: ApiCall<ResponseBaseBean<MemberPlaymateRelation>>, error: Throwable?) {
        onResult?.invoke(false, null)
    }
}
