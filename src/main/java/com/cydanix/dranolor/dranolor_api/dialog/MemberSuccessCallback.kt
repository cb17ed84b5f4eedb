/*
 * Success handler for a member request that passes the received Member, which may be null,
 * straight to onResult.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import com.cydanix.core.common.data.member.Member
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

class MemberSuccessCallback(
    private val onResult: (Member?) -> Unit,
) : (ApiCall<ResponseBaseBean<Member>>, Member?) -> Unit {
    override fun invoke(call: ApiCall<ResponseBaseBean<Member>>, response: Member?) {
        onResult(response)
    }
}
