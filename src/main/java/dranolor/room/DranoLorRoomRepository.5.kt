package dranolor.room

import com.cydanix.dranolor.dranolor_api.family.bean.MidAutumnInfoBean
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import app.log4.Logger2
import retrofit2.Call as ApiCall
import app.net.request.CallbackBuilder
import app.live.track.LiveRoomTracker

class DranoLorRoomRepository {

    ////////////////////////////////                                    请求API方法
    class MidAutumnRequestBlock2(
            private val callback: ((Boolean, Any?) -> (Unit))?
    ) : Function1<CallbackBuilder<MidAutumnInfoBean?>, Unit> {
        override fun invoke(request: CallbackBuilder<MidAutumnInfoBean?>) {
            request.onResponse { call, response ->
                callback?.invoke(true, response)
            }
            // Errors and failures both report (false, null), so the caller cannot tell a server
            // error from a transport failure.
            request.onError { call, result ->
                callback?.invoke(false, null)
            }
            request.onFailure { call, t ->
                callback?.invoke(false, null)
            }
        }
    }

    class LockMicErrorHandler(
            private val repo: DranoLorRoomRepository,
            private val callback: ((Boolean, Any?) -> (Unit))?,
            private val position: Int,
            private val count: Int
    ) : Function2<ApiCall<ResponseBaseBean<String>>, ApiResult?, Unit> {
        override fun invoke(call: ApiCall<ResponseBaseBean<String>>, result: ApiResult?) {
            val tag = repo.TAG
            Logger2.info(tag, "lockMic ::\n" +
                    "result = $result")
            // The caller is told before tracking runs, and it receives the raw ApiResult, possibly
            // null.
            callback?.invoke(false, result)
            // A null result is tracked with an empty error string, so the tracker never receives
            // null.
            val error = result?.error ?: ""
            // the third tracker argument is left at its default
            LiveRoomTracker.trackApiEvent(
                    "api_lock_mic",
                    position,
                    count = count,
                    success = false,
                    error = error
            )
        }
    }

    class LockMicSuccessHandler(
            private val callback: ((Boolean, Any?) -> (Unit))?,
            private val position: Int,
            private val count: Int
    ) : Function2<ApiCall<ResponseBaseBean<String>>, String?, Unit> {
        override fun invoke(call: ApiCall<ResponseBaseBean<String>>, response: String?) {
            // Delegates so onSuccess can also be called directly with the same callback-then-track
            // order.
            onSuccess(call, response)
        }

        fun onSuccess(call: ApiCall<ResponseBaseBean<String>>, response: String?) {
            // The callback runs before the success event is tracked; position and count are the
            // values given at construction.
            callback?.invoke(true, response)
            LiveRoomTracker.trackApiEvent(
                    "api_lock_mic",
                    position,
                    count = count,
                    success = true
            )
        }
    }

    class MicLockRequestBlock(
            private val callback: ((Boolean, Any?) -> (Unit))?,
            private val repo: DranoLorRoomRepository
    ) : Function1<CallbackBuilder<Any?>, Unit> {
        override fun invoke(request: CallbackBuilder<Any?>) {
            request.onResponse { call, response ->
                callback?.invoke(true, response)
            }
            // Server errors pass the ApiResult through, while onResponse passes the parsed body
            // with true.
            request.onError { call, result ->
                callback?.invoke(false, result)
            }
            request.onFailure { call, t ->
                repo.onFailureResult(callback, t)
                // Unlike PlainRequestBlock, this always reports (false, null) itself after
                // onFailureResult has seen the throwable, so the callback cannot be left without
                // an answer on failure.
                callback?.invoke(false, null)
            }
        }
    }

    class PlainRequestBlock(
            private val callback: ((Boolean, Any?) -> (Unit))?,
            private val repo: DranoLorRoomRepository
    ) : Function1<CallbackBuilder<Any?>, Unit> {
        override fun invoke(request: CallbackBuilder<Any?>) {
            request.onResponse { call, response ->
                callback?.invoke(true, response)
            }
            request.onError { call, result ->
                callback?.invoke(false, result)
            }
            // On failure the callback is reached only through onFailureResult; this block never
            // invokes it directly here.
            request.onFailure { call, t ->
                repo.onFailureResult(callback, t)
            }
        }
    }
}
