package dranolor.room

import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveChatMsgBean
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import app.log4.Logger2
import retrofit2.Call as ApiCall
import app.net.request.CallbackBuilder
import app.live.track.LiveRoomTracker

class DranoLorRoomRepository {

    /**
     * Connects a room-fetch CallbackBuilder to handlers that each end with a single call to the
     * optional callback, whose first argument tells success from failure.
     */
    class DranoLorRoomRequest(
        private val callback: ((Boolean, Any?) -> Unit)?, 
        private val repository: DranoLorRoomRepository
    ) : Function1<CallbackBuilder<DranoLorRoom>, Unit> {
        override fun invoke(builder: CallbackBuilder<DranoLorRoom>) {
            builder.setOnResponse(DranoLorRoomSuccessCallback(callback))
            builder.setOnError(DranoLorRoomErrorCallback(callback))
            builder.setOnFailure(DranoLorRoomFailureCallback(repository, callback))
        }
    }


    class SendChatMessageRequest(
        private val callback: ((Boolean, Any?) -> Unit)?, 
        private val repository: DranoLorRoomRepository
    ) : Function1<CallbackBuilder<PublicLiveChatMsgBean>, Unit> {
        override fun invoke(builder: CallbackBuilder<PublicLiveChatMsgBean>) {
            builder.setOnResponse(ChatSendSuccessHandler(callback))
            // setOnError receives the server's ApiResult and setOnFailure receives a thrown
            // exception, so each handler is wired by its parameter type, not by its class name.
            builder.setOnError(ChatSendFailureHandler(repository, callback))
            builder.setOnFailure(ChatSendErrorHandler(repository, callback))
        }
        
        class ChatSendSuccessHandler(private val callback: ((Boolean, Any?) -> Unit)?) : 
            Function2<ApiCall<ResponseBaseBean<PublicLiveChatMsgBean>>, PublicLiveChatMsgBean?, Unit> {
            /**
             * The first argument is true only here; result may be null even on success.
             */
            override fun invoke(call: ApiCall<ResponseBaseBean<PublicLiveChatMsgBean>>, result: PublicLiveChatMsgBean?) {
                callback?.invoke(true, result)
            }
        }
        
        class ChatSendFailureHandler(
            private val repository: DranoLorRoomRepository, 
            private val callback: ((Boolean, Any?) -> Unit)?
        ) : Function2<ApiCall<ResponseBaseBean<PublicLiveChatMsgBean>>, ApiResult?, Unit> {
            /**
             * The raw ApiResult is logged and then handed to the caller unchanged, so the caller
             * can read the server's error itself.
             */
            override fun invoke(call: ApiCall<ResponseBaseBean<PublicLiveChatMsgBean>>, apiResult: ApiResult?) {
                Logger2.info(repository.TAG, "sendChatMessage ::\nresult = $apiResult")
                callback?.invoke(false, apiResult)
            }
        }
        
        class ChatSendErrorHandler(
            private val repository: DranoLorRoomRepository, 
            private val callback: ((Boolean, Any?) -> Unit)?
        ) : Function2<ApiCall<ResponseBaseBean<PublicLiveChatMsgBean>>, Throwable, Unit> {
            /**
             * Thrown exceptions go through the repository's shared onFailureResult, so the caller
             * gets whatever payload that method builds.
             */
            override fun invoke(call: ApiCall<ResponseBaseBean<PublicLiveChatMsgBean>>, exception: Throwable) {
                repository.onFailureResult(callback, exception)
            }
        }
    }

    // Every outcome of the mic request is reported and tracked as "api_up_mic".
    class UpMicRequest(
        private val callback: ((Boolean, Any?) -> Unit)?, 
        private val repository: DranoLorRoomRepository, 
        private val source: String?, 
        private val micPosition: Int
    ) : Function1<CallbackBuilder<Any>, Unit> {
        override fun invoke(builder: CallbackBuilder<Any>) {
            builder.setOnResponse(UpMicSuccessHandler(callback, repository, source, micPosition))
            // As with chat sending, the ApiResult handler goes to setOnError and the Throwable
            // handler to setOnFailure; swapping them would not match their parameter types.
            builder.setOnError(UpMicFailureHandler(repository, callback, source, micPosition))
            builder.setOnFailure(UpMicErrorHandler(repository, callback, source, micPosition))
        }
        
        class UpMicSuccessHandler(
            private val callback: ((Boolean, Any?) -> Unit)?,
            private val repository: DranoLorRoomRepository, 
            private val source: String?,
            private val micPosition: Int
        ) : Function2<ApiCall<ResponseBaseBean<Any>>, Any?, Unit> {
            /**
             * The caller is told first, then the result is reported and tracked. A null source is
             * reported as an empty string, and success carries an empty error text.
             */
            override fun invoke(call: ApiCall<ResponseBaseBean<Any>>, result: Any?) {
                callback?.invoke(true, result)
                repository.reportMicResult(source ?: "", "upMic", true, "")
                LiveRoomTracker.trackApiResult("api_up_mic", micPosition, success = true)
            }
        }
        
        class UpMicFailureHandler(
            private val repository: DranoLorRoomRepository, 
            private val callback: ((Boolean, Any?) -> Unit)?,
            private val source: String?,
            private val micPosition: Int
        ) : Function2<ApiCall<ResponseBaseBean<Any>>, ApiResult?, Unit> {
            override fun invoke(call: ApiCall<ResponseBaseBean<Any>>, apiResult: ApiResult?) {
                Logger2.info(repository.TAG, "applyOrCancelMic ::\nresult = $apiResult")
                callback?.invoke(false, apiResult)
                // A missing ApiResult or error message is reported as an empty string, so the
                // report is never given null.
                repository.reportMicResult(source ?: "", "upMic", false, apiResult?.error ?: "")
                LiveRoomTracker.trackApiResult("api_up_mic", micPosition, success = false, errorMsg = apiResult?.error ?: "")
            }
        }
        
        class UpMicErrorHandler(
            private val repository: DranoLorRoomRepository, 
            private val callback: ((Boolean, Any?) -> Unit)?,
            private val source: String?, 
            private val micPosition: Int
        ) : Function2<ApiCall<ResponseBaseBean<Any>>, Throwable, Unit> {
            /**
             * The exception's toString() serves as the error text for both the report and the
             * tracker, the same way apiResult.error does for server errors.
             */
            override fun invoke(call: ApiCall<ResponseBaseBean<Any>>, exception: Throwable) {
                repository.onFailureResult(callback, exception)
                repository.reportMicResult(source ?: "", "upMic", false, exception.toString())
                LiveRoomTracker.trackApiResult("api_up_mic", micPosition, success = false, errorMsg = exception.toString())
            }
        }
    }
    
    /**
     * Passes the fetched room, which may be null, straight to the caller as the success payload.
     */
    class RoomFetchSuccessHandler(private val callback: ((Boolean, Any?) -> Unit)?) : 
        Function2<ApiCall<ResponseBaseBean<DranoLorRoom>>, DranoLorRoom?, Unit> {
        override fun invoke(call: ApiCall<ResponseBaseBean<DranoLorRoom>>, result: DranoLorRoom?) {
            callback?.invoke(true, result)
        }
    }
    
    class RoomFetchFailureHandler(private val callback: ((Boolean, Any?) -> Unit)?) : 
        Function2<ApiCall<ResponseBaseBean<DranoLorRoom>>, ApiResult?, Unit> {
        /**
         * Unlike chat and mic failures, a failed room fetch gives the caller null instead of the
         * ApiResult, so callers can only tell success from failure.
         */
        override fun invoke(call: ApiCall<ResponseBaseBean<DranoLorRoom>>, apiResult: ApiResult?) {
            callback?.invoke(false, null)
        }
    }
    
    class RoomFetchErrorHandler(private val callback: ((Boolean, Any?) -> Unit)?) : 
        Function2<ApiCall<ResponseBaseBean<DranoLorRoom>>, Throwable, Unit> {
        /**
         * A thrown exception also reaches the caller as null, so it looks the same as a server
         * error.
         */
        override fun invoke(call: ApiCall<ResponseBaseBean<DranoLorRoom>>, exception: Throwable) {
            callback?.invoke(false, null)
        }
    }
}
