/*
 * Failure handler for a member request that drops the Throwable and reports null to onResult, so
 * the cause of the failure does not reach the caller.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import com.cydanix.core.common.data.member.Member
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

class MemberFailureCallback(
    private val onResult: (Member?) -> Unit,
) : (ApiCall<ResponseBaseBean<Member>>, Throwable?) -> Unit {
    override fun invoke(call: ApiCall<ResponseBaseBean<Member>>, error: Throwable?) {
        onResult(null)
    }
}
