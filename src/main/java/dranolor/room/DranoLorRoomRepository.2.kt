package dranolor.room

import retrofit2.Call as ApiCall
import com.cydanix.dranolor.dranolor_api.bean.PopBossData
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import app.log4.Logger2
import app.net.request.CallbackBuilder

class DranoLorRoomRepository {
    companion object {
        // Shared handler for requests that failed with an exception
        private fun onFailureResult(repository: DranoLorRoomRepository, callback: ((Boolean, Any?) -> Unit)?, t: Throwable) {
            Logger2.StackTraceLogger(repository.TAG, "onFailureResult", t)
            // Exceptions never carry a server result, so a synthetic ApiResult with code 0 and the
            // throwable text is passed; callers checking for an ApiResult see one on every
            // non-pop-boss failure.
            callback?.let { it(false, ApiResult(0, t.toString())) }
        }
    }

    /**
     * Log tag shared by the nested handlers, which reach it through the repository reference they
     * are given.
     */
    private val TAG = DranoLorRoomRepository::class.java.simpleName

    /**
     * Wires all three outcomes of a pop-boss call to one callback: true with the data on response,
     * false with null otherwise.
     */
    internal class PopBossRequest(private val callback: ((Boolean, Any?) -> Unit)?) : Function1<CallbackBuilder<PopBossData>, Unit> {
        override fun invoke(ex: CallbackBuilder<PopBossData>) {
            ex.setOnResponse(PopBossSuccess(callback))
            ex.setOnError(PopBossFailure(callback))
            ex.setOnFailure(PopBossError(callback))
        }

        /**
         * Data may be null even on success, so callers must not treat a true flag as a guarantee
         * of a PopBossData.
         */
        internal class PopBossSuccess(private val callback: ((Boolean, Any?) -> Unit)?) : Function2<ApiCall<ResponseBaseBean<PopBossData?>>, PopBossData?, Unit> {
            override fun invoke(call: ApiCall<ResponseBaseBean<PopBossData?>>, data: PopBossData?) {
                callback?.let { it(true, data) }
            }
        }

        internal class PopBossFailure(private val callback: ((Boolean, Any?) -> Unit)?) : Function2<ApiCall<ResponseBaseBean<PopBossData?>>, ApiResult, Unit> {
            override fun invoke(call: ApiCall<ResponseBaseBean<PopBossData?>>, result: ApiResult) {
                // Unlike the other requests, pop-boss errors pass null instead of the ApiResult,
                // so callers cannot tell a server error from a network failure here.
                callback?.let { it(false, null) }
            }
        }

        internal class PopBossError(private val callback: ((Boolean, Any?) -> Unit)?) : Function2<ApiCall<ResponseBaseBean<PopBossData?>>, Throwable, Unit> {
            override fun invoke(call: ApiCall<ResponseBaseBean<PopBossData?>>, t: Throwable) {
                // Exceptions are neither logged nor routed through onFailureResult for pop-boss;
                // the callback gets false with null data.
                callback?.let { it(false, null) }
            }
        }
    }

    /**
     * The repository is held only so failure paths can log under its TAG.
     */
    internal class SetRoomModeRequest(private val callback: ((Boolean, Any?) -> Unit)?, val repository: DranoLorRoomRepository) :
        Function1<CallbackBuilder<Any?>, Unit> {
        override fun invoke(ex: CallbackBuilder<Any?>) {
            ex.setOnResponse(SetRoomModeSuccess(callback))
            ex.setOnError(SetRoomModeFailure(repository, callback))
            ex.setOnFailure(SetRoomModeError(repository, callback))
        }

        internal class SetRoomModeSuccess(private val callback: ((Boolean, Any?) -> Unit)?) : Function2<ApiCall<ResponseBaseBean<Any?>>, Any?, Unit> {
            override fun invoke(call: ApiCall<ResponseBaseBean<Any?>>, data: Any?) {
                callback?.let { it(true, data) }
            }
        }

        internal class SetRoomModeFailure(val repository: DranoLorRoomRepository, private val callback: ((Boolean, Any?) -> Unit)?) :
            Function2<ApiCall<ResponseBaseBean<Any?>>, ApiResult, Unit> {
            override fun invoke(call: ApiCall<ResponseBaseBean<Any?>>, result: ApiResult) {
                Logger2.info(repository.TAG, "setRoomMode ::\nresult = $result")
                // The server ApiResult is forwarded as the data so callers can read its code and
                // message.
                callback?.let { it(false, result) }
            }
        }

        internal class SetRoomModeError(val repository: DranoLorRoomRepository, private val callback: ((Boolean, Any?) -> Unit)?) :
            Function2<ApiCall<ResponseBaseBean<Any?>>, Throwable, Unit> {
            override fun invoke(call: ApiCall<ResponseBaseBean<Any?>>, t: Throwable) {
                onFailureResult(repository, callback, t)
            }
        }
    }

    /**
     * Same callback contract as SetRoomModeRequest: true with data on response, false with an
     * ApiResult on error or exception.
     */
    internal class SelectGamePkMemberRequest(private val callback: ((Boolean, Any?) -> Unit)?, val repository: DranoLorRoomRepository) :
        Function1<CallbackBuilder<Any?>, Unit> {
        override fun invoke(ex: CallbackBuilder<Any?>) {
            ex.setOnResponse(SelectGamePkMemberSuccess(callback))
            ex.setOnError(SelectGamePkMemberFailure(repository, callback))
            ex.setOnFailure(SelectGamePkMemberError(repository, callback))
        }

        internal class SelectGamePkMemberSuccess(private val callback: ((Boolean, Any?) -> Unit)?) : Function2<ApiCall<ResponseBaseBean<Any?>>, Any?, Unit> {
            override fun invoke(call: ApiCall<ResponseBaseBean<Any?>>, data: Any?) {
                callback?.let { it(true, data) }
            }
        }

        internal class SelectGamePkMemberFailure(val repository: DranoLorRoomRepository, private val callback: ((Boolean, Any?) -> Unit)?) :
            Function2<ApiCall<ResponseBaseBean<Any?>>, ApiResult, Unit> {
            override fun invoke(call: ApiCall<ResponseBaseBean<Any?>>, result: ApiResult) {
                Logger2.info(repository.TAG, "selectGamePKMember ::\nresult = $result")
                callback?.let { it(false, result) }
            }
        }

        internal class SelectGamePkMemberError(val repository: DranoLorRoomRepository, private val callback: ((Boolean, Any?) -> Unit)?) :
            Function2<ApiCall<ResponseBaseBean<Any?>>, Throwable, Unit> {
            override fun invoke(call: ApiCall<ResponseBaseBean<Any?>>, t: Throwable) {
                onFailureResult(repository, callback, t)
            }
        }
    }

    internal class RoomActionRequest(private val callback: ((Boolean, Any?) -> Unit)?, val repository: DranoLorRoomRepository) :
        Function1<CallbackBuilder<Any?>, Unit> {
        override fun invoke(ex: CallbackBuilder<Any?>) {
            // Response and error handlers come from elsewhere in the file; only the exception path
            // is defined here and goes through onFailureResult.
            ex.setOnResponse(BanMicSuccessCallback(callback))
            ex.setOnError(BanMicResultCallback(repository, callback))
            ex.setOnFailure(RoomActionError(repository, callback))
        }

        internal class RoomActionError(private val repository: DranoLorRoomRepository, private val callback: ((Boolean, Any?) -> Unit)?) :
            Function2<ApiCall<ResponseBaseBean<Any?>>, Throwable, Unit> {
            override fun invoke(call: ApiCall<ResponseBaseBean<Any?>>, t: Throwable) {
                onFailureResult(repository, callback, t)
            }
        }
    }
}
