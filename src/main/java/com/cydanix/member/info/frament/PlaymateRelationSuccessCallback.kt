/*
 * Success handler for a playmate relation request that reports true together with the response to
 * the optional consumer.
 */
package com.cydanix.member.info.frament

import com.cydanix.core.common.data.member.MemberPlaymateRelation
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

class PlaymateRelationSuccessCallback(
    private val onResult: ((Boolean, MemberPlaymateRelation?) -> Unit)?
) : (ApiCall<ResponseBaseBean<MemberPlaymateRelation>>, MemberPlaymateRelation?) -> Unit {

    override fun invoke(
        apiCall: ApiCall<ResponseBaseBean<MemberPlaymateRelation>>,
        response: MemberPlaymateRelation?
    ) {
        // True means the request succeeded, not that data is present, since response may still be
        // null.
        onResult?.invoke(true, response)
    }
}
