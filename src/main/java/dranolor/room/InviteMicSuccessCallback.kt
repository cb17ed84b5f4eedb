/*
 * Success handler for the mic-invite call: invoke delegates to onSuccess, which first reports the
 * server string to the caller's callback with true, then records a successful api_invite_mic event
 * for mic num and target text.
 */
package dranolor.room

import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call
import app.live.track.AnalysisHelper

/**
 * 邀请麦位成功回调
 */
internal class InviteMicSuccessCallback(
    private val callback: ((Boolean, Any?) -> Unit)?,
    private val num: Int,
    private val text: String,
) : (Call<ResponseBaseBean<String?>>, String?) -> Unit {
    fun onSuccess(
        call: Call<ResponseBaseBean<String?>>,
        s: String?,
    ) {
        callback?.invoke(true, s)
        // Tracking runs even when callback is null; because it runs after the callback, a throw
        // from the callback would skip it.
        AnalysisHelper.trackMicAction(
            action = "api_invite_mic",
            mic_num = num,
            target_id = text,
            success = true
        )
    }

    override fun invoke(
        call: Call<ResponseBaseBean<String?>>,
        s: String?,
    ) {
        onSuccess(call, s)
    }
}
