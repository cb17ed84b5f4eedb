/*
 * Error handler for a member request that discards the call and the ApiResult and passes null to
 * onResult, the same value a success without a body yields.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import com.cydanix.core.common.data.member.Member
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

class MemberErrorCallback(
    private val onResult: (Member?) -> Unit,
) : (ApiCall<ResponseBaseBean<Member>>, ApiResult?) -> Unit {
    override fun invoke(call: ApiCall<ResponseBaseBean<Member>>, error: ApiResult?) {
        onResult(null)
    }
}
