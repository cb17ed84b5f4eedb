package push.upload

import com.daltavia.core.common.api.ApiResult
import app.coroutine2.Globals.AppContext as Globals
import app.log4.Logger2
import app.network.ApiClient
import app.push2.PushChannel
import app.net.request.ApiErrorHandler
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.storage4.KvStoreManager

object PushIdUploader {

    private val tag = PushIdUploader::class.java.simpleName

    /**
     * Records the id as uploaded only after a successful HTTP response, so a failed or rejected
     * request leaves the stored marker unchanged and the next uploadPushId call sends it again.
     */
    class PushIdCallback(
        private val pushType: PushChannel,
        private val pushId: String
    ) : Callback<ApiResult> {

        override fun onFailure(call: Call<ApiResult>, t: Throwable) {
            val message = ApiErrorHandler.getErrorMessage(Globals.getAppContext(), t)
            Logger2.info(tag, "uploadPushId :: onFailure :: message = $message")
        }

        override fun onResponse(call: Call<ApiResult>, response: Response<ApiResult>) {
            if (response.isSuccessful) {
                Logger2.info(tag, "uploadPushId :: onResponse ::\nbody = ${response.body()}")
                recordUploadedPushId(pushType, pushId)
            } else {
                val error = ApiErrorHandler.getResponseErrorText(Globals.getAppContext(), response)
                Logger2.info(tag, "uploadPushId :: onResponse :: error = $error")
            }
        }
    }

    /**
     * 记录成功上传的PushId
     *
     * @param pushType 推送渠道
     * @param pushId   推送ID
     */
    private fun recordUploadedPushId(pushType: PushChannel, pushId: String?) {
        // Blank ids are never recorded, so an empty marker can't make a later blank id look
        // already uploaded.
        if (pushId.isNullOrBlank()) {
            return
        }
        // Only GETUI, HUAWEI and VIVO have an "uploaded_" key; other channels are never recorded
        // and are uploaded on every call.
        when (pushType) {
            PushChannel.GETUI -> {
                KvStoreManager.store.put("uploaded_getui_push_id", pushId)
            }
            PushChannel.HUAWEI -> {
                KvStoreManager.store.put("uploaded_huawei_push_id", pushId)
            }
            PushChannel.VIVO -> {
                KvStoreManager.store.put("uploaded_vivo_push_id", pushId)
            }
            else -> {
            }
        }
    }

    /**
     * Push ID上传
     */
    fun uploadPushId(pushType: PushChannel, pushId: String?) {
        Logger2.info(tag, "uploadPushId :: pushType = ${pushType.value}, pushId = $pushId")
        if (pushId.isNullOrBlank()) {
            return
        }
        // The current id is stored before the comparison, so it is kept locally even when the
        // upload is skipped or later fails.
        when (pushType) {
            PushChannel.GETUI -> {
                KvStoreManager.store.put("getui_push_id", pushId)
                val uploadedGetuiPushId =
                    KvStoreManager.store.getString("uploaded_getui_push_id")
                Logger2.info(tag, "uploadPushId :: uploadedGetuiPushId = $uploadedGetuiPushId")
                // Skips the request when this exact id was already confirmed by the server; a
                // changed id for the same channel is uploaded again.
                if (uploadedGetuiPushId == pushId) {
                    return
                }
            }
            PushChannel.HUAWEI -> {
                KvStoreManager.store.put("huawei_push_id", pushId)
                val uploadedHuweiPushId =
                    KvStoreManager.store.getString("uploaded_huawei_push_id")
                Logger2.info(tag, "uploadPushId :: uploadedHuweiPushId = $uploadedHuweiPushId")
                if (uploadedHuweiPushId == pushId) {
                    return
                }
            }
            PushChannel.VIVO -> {
                KvStoreManager.store.put("vivo_push_id", pushId)
                val uploadedVivoPushId =
                    KvStoreManager.store.getString("uploaded_vivo_push_id")
                Logger2.info(tag, "uploadPushId :: uploadedVivoPushId = $uploadedVivoPushId")
                if (uploadedVivoPushId == pushId) {
                    return
                }
            }
            else -> {
            }
        }
        // Reached for every channel not matched above as well as for new ids; the callback carries
        // the channel and id so only the confirmed pair is recorded.
        ApiClient.instance.getDefaultService(PushChannelApi::class.java)
            .updatePushChannel(pushType.value, pushId)
            .enqueue(PushIdCallback(pushType, pushId))
    }
}
