/*
 * Success handler for a playmate-relation request that reports true with the received relation,
 * which may be null; the true flag is what sets this apart from the error and failure paths.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import com.cydanix.core.common.data.member.MemberPlaymateRelation
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

class RelationSuccessCallback(
    private val onResult: ((Boolean, MemberPlaymateRelation?) -> Unit)?,
) : (ApiCall<ResponseBaseBean<MemberPlaymateRelation>>, MemberPlaymateRelation?) -> Unit {
    override fun invoke(call: ApiCall<ResponseBaseBean<MemberPlaymateRelation>>, response: MemberPlaymateRelation?) {
        onResult?.invoke(true, response)
    }
}
