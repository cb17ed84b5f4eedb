/*
 * Turns a successful relation request into a call of the caller's callback with true and the
 * relation as received, which may itself be null; a null callback makes this do nothing.
 */
package com.cydanix.dranolor.dranolor_api.view

import com.cydanix.core.common.data.member.MemberPlaymateRelation
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

class PlaymateRelationSuccessCallback(
    private val callback: ((Boolean, MemberPlaymateRelation?) -> Unit)?
) : (Call<ResponseBaseBean<MemberPlaymateRelation>>, MemberPlaymateRelation?) -> Unit {

    override fun invoke(
        call: Call<ResponseBaseBean<MemberPlaymateRelation>>,
        relation: MemberPlaymateRelation?
    ) {
        callback?.invoke(true, relation)
    }
}
