package dranolor.room

import app.live.track.LiveRoomTracker
import log.Logger
import app.net.request.CallbackBuilder
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

class DranoLorRoomRepository {

    private val TAG: String
        get() = "DranoLorRoomRepository"

    /** 下麦回调 */
    class MicDownRequest(
        private val onResult: ((Boolean, Any?) -> Unit)?,
        private val repo: DranoLorRoomRepository,
        private val micId: String?,
        private val memberId: String?
    ) : (CallbackBuilder<String>) -> Unit {
        /**
         * On success the caller is told first, then the mic result is reported and tracked.
         */
        override fun invoke(builder: CallbackBuilder<String>) {
            builder.setOnResponse { _, response ->
                onResult?.invoke(true, response)
                // A null micId is reported as an empty string rather than skipping the report.
                repo.reportMicResult(micId ?: "", "downMic", true, "")
                // 埋点：API请求成功
                LiveRoomTracker.trackApiResult(
                    api = "api_down_mic",
                    memberId = memberId,
                    success = true
                )
            }
            builder.setOnError { _, result ->
                Logger.info(repo.TAG, "exitMic ::\nresult = $result")
                onResult?.invoke(false, result)
                // The error path passes the server's error text to the report; a null result or
                // null error becomes an empty string, so the report is always sent.
                repo.reportMicResult(micId ?: "", "downMic", false, result?.error ?: "")
                // 埋点：API请求失败
                LiveRoomTracker.trackApiResult(
                    api = "api_down_mic",
                    memberId = memberId,
                    success = false,
                    error = result?.error ?: ""
                )
            }
            // A transport failure has no ApiResult, so err.toString() is used as the error text
            // for both the report and tracking.
            builder.setOnFailure { _, err -> 
                repo.onFailureResult(onResult, err)
                repo.reportMicResult(micId ?: "", "downMic", false, err.toString())
                // 埋点：API请求失败
                LiveRoomTracker.trackApiResult(
                    api = "api_down_mic",
                    memberId = memberId,
                    success = false,
                    error = err.toString()
                )
            }
        }
    }

    /** 返回 Int 结果回调 */
    class IntegerRequest(
        private val onResult: ((Boolean, Any?) -> Unit)?,
        private val repo: DranoLorRoomRepository
    ) : (CallbackBuilder<Int>) -> Unit {
        override fun invoke(builder: CallbackBuilder<Int>) {
            // Each outcome invokes onResult at most once, and a null onResult silently drops the
            // outcome.
            builder.setOnResponse { _, response -> onResult?.invoke(true, response) }
            builder.setOnError { _, result -> onResult?.invoke(false, result) }
            builder.setOnFailure { _, err -> repo.onFailureResult(onResult, err) }
        }
    }

    /** 返回 Any 的成功结果回调 */
    class ObjectSuccess(
        private val onResult: ((Boolean, Any?) -> Unit)?
    ) : (ApiCall<ResponseBaseBean<Any>>, Any?) -> Unit {
        override fun invoke(
            p1: ApiCall<ResponseBaseBean<Any>>,
            p2: Any?
        ) {
            // Only the payload reaches the caller; the ApiCall is ignored.
            onResult?.invoke(true, p2)
        }
    }

    /** 返回 Any 的错误结果回调 */
    class ObjectApiError(
        private val onResult: ((Boolean, Any?) -> Unit)?
    ) : (ApiCall<ResponseBaseBean<Any>>, ApiResult?) -> Unit {
        override fun invoke(
            p1: ApiCall<ResponseBaseBean<Any>>,
            p2: ApiResult?
        ) {
            onResult?.invoke(false, p2)
        }
    }

    /** 直播间请求的错误结果回调 */
    class DranoLorRoomResponse(
        private val onResult: (Boolean, String) -> Unit
    ) : (ApiCall<ResponseBaseBean<DranoLorRoom>>, ApiResult?) -> Unit {
        override fun invoke(
            p1: ApiCall<ResponseBaseBean<DranoLorRoom>>,
            result: ApiResult?
        ) {
            // The result is embedded with string templating, so a null result shows as "null" in
            // the message.
            onResult(false, "DranoLorRoomBean response error: $result")
        }
    }

    /** 直播间请求回调 */
    class DranoLorRoomRequest3(
        private val onResult: (Boolean, String) -> Unit
    ) : (CallbackBuilder<DranoLorRoom>) -> Unit {
        override fun invoke(builder: CallbackBuilder<DranoLorRoom>) {
            builder.setOnResponse { _, bean ->
                onResult(true, "")
            }

            // A server error only reports false plus the result text; the DranoLorRoom body is
            // never passed on, even on success.
            builder.setOnError(DranoLorRoomResponse(onResult))

            builder.setOnFailure { _, err ->
                onResult(false, err.toString())
            }
        }
    }

    /** 处理失败结果 */
    private fun onFailureResult(onResult: ((Boolean, Any?) -> Unit)?, err: Any?) {
        // This is shared by the request callbacks so every transport failure reaches the caller as
        // (false, err).
        onResult?.invoke(false, err)
    }
}
