/*
 * Registers success, failure and error handlers on a CallbackBuilder, all sharing one onResult
 * that gets the member on success and null on failure or error.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import app.net.request.CallbackBuilder
import com.cydanix.core.common.data.member.Member

class MemberRequestBlock(
    private val onResult: (Member?) -> Unit,
) : (CallbackBuilder<Member>) -> Unit {
    override fun invoke(callback: CallbackBuilder<Member>) {
        callback.setOnResponse(MemberSuccessCallback(onResult))
        callback.setOnFailure(MemberFailureCallback(onResult))
        callback.setOnError(MemberErrorCallback(onResult))
    }
}
