/*
 * Sets up the mic-switch request's CallbackBuilder for all three outcomes. Each handler reports to
 * the caller's callback before tracking. A response or error goes to the callback directly, and a
 * thrown failure goes through the repository's onFailureResult. Each outcome is then recorded
 * twice: once as a repository live event tagged switchMic, and once as an api_switch_mic result in
 * LiveRoomTracker. The from, targetId and type values are fixed at construction and added to every
 * tracking record.
 */
package dranolor.room

import app.log4.Logger2
import app.live.track.LiveRoomTracker
import app.net.request.CallbackBuilder

/**
 * 切麦接口请求构建器（适配 CallbackBuilder）
 */
internal class SwitchMicRequestBuilder(
    private val callback: ((Boolean, Any?) -> Unit)?,
    private val repository: DranoLorRoomRepository,
    private val from: String?,
    private val targetId: String,
    private val type: Int
) : (CallbackBuilder<String?>) -> Unit {

    override fun invoke(builder: CallbackBuilder<String?>) {
        // 请求成功
        builder.setOnResponse { call, msg ->
            callback?.invoke(true, msg)
            // 追踪切麦事件
            repository.trackLiveEventFrom(
                url = from ?: "",
                api = "switchMic",
                state = true,
                errorCode = "",
                extra = "targetId:$targetId type:$type"
            )
            // 追踪API结果
            LiveRoomTracker.trackApiResult("api_switch_mic", targetId = targetId, type = type, success = true)
        }

        // 接口错误响应（非成功状态码）
        builder.setOnError { call, error ->
            val errorLog = "switchMic ::\nresult = $error"
            // Error responses are logged under the repository's TAG before the callback runs.
            Logger2.info(repository.TAG, errorLog)

            // The callback gets the raw error object, while the tracking calls below use an empty
            // error code when the error or its error field is null.
            callback?.invoke(false, error)
            // 追踪切麦失败
            repository.trackLiveEventFrom(
                url = from ?: "",
                api = "switchMic",
                state = false,
                errorCode = error?.error ?: "",
                extra = "targetId:$targetId type:$type"
            )
            // 追踪API结果
            LiveRoomTracker.trackApiResult("api_switch_mic", targetId = targetId, type = type, success = false, errorMsg = error?.error ?: "")
        }

        // 接口请求失败（网络错误等）
        builder.setOnFailure { call, throwable ->
            repository.onFailureResult(callback, throwable)
            // 追踪切麦失败
            repository.trackLiveEventFrom(
                url = from ?: "",
                api = "switchMic",
                state = false,
                errorCode = throwable.toString(),
                extra = "targetId:$targetId type:$type"
            )
            // 追踪API结果（失败）
            LiveRoomTracker.trackApiResult("api_switch_mic", targetId = targetId, type = type, success = false, errorMsg = throwable.toString())
        }
    }
}
