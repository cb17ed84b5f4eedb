/*
 * Handles a mic switch outcome: enabling the current member's mic emits the mic index, and
 * otherwise an ApiResult with code 4006 triggers a member refresh.
 */
package com.cydanix.dranolor.dranolor_api

import com.daltavia.core.common.api.ApiResult
import session.UserSession
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body launched by switchMic.
 */
class SwitchMicCoroutine(
    private val enable: Boolean,
    private val uid: String?,
    private val model: PublicLiveViewModel,
    private val micIndex: Int,
    private val result: Any?,
    private val text: String?,
    private val tag: String?,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // A null uid counts as the current member, so enabling without a uid takes this branch.
        if (enable && (uid == null || uid == UserSession.getMemberId())) {
            model.switchMicFlow().emit(Integer.valueOf(micIndex))
            return
        }
        val resultNotNull = result
        if (resultNotNull is ApiResult) {
            val apiResult = resultNotNull
            // Other codes and non-ApiResult results do nothing.
            if (apiResult.code == 4006) {
                // text is preferred as the member id; if both are null, no refresh happens.
                val it = text ?: UserSession.getMemberId()
                if (it != null) {
                    model.refreshMembers(tag, arrayListOf(it), 0)
                }
            }
        }
    }
}
