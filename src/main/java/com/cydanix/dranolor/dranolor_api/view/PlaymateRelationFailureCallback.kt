/*
 * Turns a failed relation request into a call of the caller's two-argument callback with false and
 * no relation; the call and result are not read, and a null callback makes this do nothing.
 */
package com.cydanix.dranolor.dranolor_api.view

import com.cydanix.core.common.data.member.MemberPlaymateRelation
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

class PlaymateRelationFailureCallback(
    private val callback: ((Boolean, MemberPlaymateRelation?) -> Unit)?
) : (Call<ResponseBaseBean<MemberPlaymateRelation>>, ApiResult?) -> Unit {

    override fun invoke(
        call: Call<ResponseBaseBean<MemberPlaymateRelation>>,
        result: ApiResult?
    ) {
        callback?.invoke(false, null)
    }
}
