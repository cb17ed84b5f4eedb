package com.cydanix.dranolor.dranolor_api

import session.UserSession
import com.daltavia.core.common.api.ApiResult

/**
 * On a failed apply with code 4006, requests the mic number for the current user.
 */
class ApplyMicNumCoroutine(
    private val success: Boolean,
    private val result: Any?,
    private val viewModel: PublicLiveViewModel,
    private val targetId: String
) {
    fun run() {
        // Only a failure with code 4006 triggers the request; successes and other codes do
        // nothing.
        if ((!this.success) && ((this.result as? ApiResult)?.code) == 4006) {
            this.viewModel.requestMicNum(
                this.targetId,
                arrayListOf(UserSession.getUserId() ?: ""),
                0
            )
        }
    }
}
