/*
 * Failure handler for the mic-invite call: it records a failed api_invite_mic event for mic num
 * and target text, using the throwable's string form as the message.
 */
package dranolor.room

import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call
import app.live.track.AnalysisHelper

/**
 * 邀请麦位失败回调
 */
internal class InviteMicFailureCallback(
    private val num: Int,
    private val text: String,
) : (Call<ResponseBaseBean<String?>>, Throwable?) -> Unit {
    override fun invoke(
        call: Call<ResponseBaseBean<String?>>,
        e: Throwable?,
    ) {
        // Kotlin's toString on a null throwable gives "null", so the message here is never empty.
        AnalysisHelper.trackMicAction(
            action = "api_invite_mic",
            mic_num = num,
            target_id = text,
            success = false,
            message = e.toString()
        )
    }
}
