/*
 * Error handler for the mic-invite call: it records a failed api_invite_mic event for mic num and
 * target text, with the ApiResult's error as the message.
 */
package dranolor.room

import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call
import app.live.track.AnalysisHelper

/**
 * 邀请麦位错误回调
 */
internal class InviteMicResultCallback(
    private val num: Int,
    private val text: String,
) : (Call<ResponseBaseBean<String?>>, ApiResult?) -> Unit {
    override fun invoke(
        call: Call<ResponseBaseBean<String?>>,
        result: ApiResult?,
    ) {
        // A null result or a null error gives an empty message rather than the text "null".
        AnalysisHelper.trackMicAction(
            action = "api_invite_mic",
            mic_num = num,
            target_id = text,
            success = false,
            message = result?.error ?: ""
        )
    }
}
