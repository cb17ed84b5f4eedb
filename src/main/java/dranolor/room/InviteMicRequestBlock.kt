/*
 * Configures a mic-invite request by attaching success, error and failure handlers. Only the
 * success handler gets the caller's callback, so error and failure are tracked but never reported
 * back to the caller.
 */
package dranolor.room

import app.net.request.CallbackBuilder

/**
 * 邀请麦位请求
 */
internal class InviteMicRequestBlock(
    private val callback: ((Boolean, Any?) -> Unit)?,
    private val num: Int,
    private val text: String,
) : (CallbackBuilder<String?>) -> Unit {
    override fun invoke(request: CallbackBuilder<String?>) {
        request.setOnResponse(InviteMicSuccessCallback(callback, num, text))
        request.setOnError(InviteMicResultCallback(num, text))
        request.setOnFailure(InviteMicFailureCallback(num, text))
    }
}
