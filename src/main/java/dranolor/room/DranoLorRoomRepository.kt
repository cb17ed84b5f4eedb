package dranolor.room

import com.cydanix.dranolor.dranolor_api.family.bean.FamilyTaskStatus
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import app.log4.Logger2
import retrofit2.Call as ApiCall
import app.net.request.CallbackBuilder
import app.scheduling.MainDispatcher
import app.coroutine2.Globals.ToastUtils
import app.live.track.LiveRoomTracker

class DranoLorRoomRepository {

    /**
     * Each callback class takes a nullable callback, and every invoke uses a safe call, so a
     * request without a listener still runs its logging and tracking.
     */
    class BanMicSuccessCallback(val callback: ((Boolean, Any?) -> Unit)?) :
        Function2<ApiCall<ResponseBaseBean<Any>>, Any?, Unit> {

        override fun invoke(p1: ApiCall<ResponseBaseBean<Any>>, p2: Any?) {
            // The response payload is passed through unchanged. A null payload still counts as
            // success.
            callback?.invoke(true, p2)
        }
    }

    class BanMicResultCallback(
        val repo: DranoLorRoomRepository,
        val callback: ((Boolean, Any?) -> Unit)?
    ) : Function2<ApiCall<ResponseBaseBean<Any>>, ApiResult?, Unit> {

        override fun invoke(p1: ApiCall<ResponseBaseBean<Any>>, p2: ApiResult?) {
            // The result is logged before the caller is notified, so a failed ban can still be
            // traced if the callback throws.
            Logger2.info(repo.TAG, "banMicOnRoom ::\nresult = $p2")
            callback?.invoke(false, p2)
        }
    }

    class MuteMicRequest(
        val callback: ((Boolean, Any?) -> Unit)?,
        val micPosition: Int,
        val muteStatus: Int,
        val repo: DranoLorRoomRepository,
    ) : Function1<CallbackBuilder<String?>, Unit> {

        override fun invoke(p1: CallbackBuilder<String?>) {
            // Success, error and failure handlers are all registered on the same builder, so
            // exactly one path reports back to the caller and each path tracks the mute action
            // once.
            p1.onResponse(MuteMicSuccess(callback, micPosition, muteStatus))
            p1.onError(MuteMicErrorCallback(callback, micPosition, muteStatus))
            p1.onFailure(MuteMicFailure(repo, callback, micPosition, muteStatus))
        }

        class MuteMicSuccess(
            val callback: ((Boolean, Any?) -> Unit)?,
            val micPosition: Int,
            val muteStatus: Int,
        ) : Function2<ApiCall<ResponseBaseBean<String?>>, String?, Unit> {

            override fun invoke(p1: ApiCall<ResponseBaseBean<String?>>, p2: String?) {
                callback?.invoke(true, p2)
                // 吐司提示闭麦位状态
                MainDispatcher.post(block = MuteMicToastRunnable(muteStatus))
                LiveRoomTracker.trackMicAction("api_mute_mic", micPosition, muteStatus = muteStatus, success = true)
            }

            class MuteMicToastRunnable(val muteStatus: Int) : Function0<Unit> {

                override fun invoke() {
                    // Only statuses 1 and 2 show a toast: 1 means the mic seat was reopened and 2
                    // means it was closed. Any other status shows nothing, but the callback has
                    // already been told the call succeeded.
                    if (muteStatus == 1) {
                        ToastUtils.show("\u5df2\u53d6\u6d88\u95ed\u9ea6\u4f4d")
                    } else if (muteStatus == 2) {
                        ToastUtils.show("\u5df2\u8bbe\u7f6e\u95ed\u9ea6\u4f4d")
                    }
                }
            }
        }

        class MuteMicErrorCallback(
            val callback: ((Boolean, Any?) -> Unit)?,
            val micPosition: Int,
            val muteStatus: Int
        ): Function2<ApiCall<ResponseBaseBean<String?>>, ApiResult?, Unit> {

            override fun invoke(
                p1: ApiCall<ResponseBaseBean<String?>>,
                result: ApiResult?
            ) {
                callback?.invoke(false, result)
                // A missing ApiResult or error text is tracked as an empty fail reason, so the
                // tracking call never receives null.
                LiveRoomTracker.trackMicAction("api_mute_mic", micPosition, muteStatus = muteStatus, success = false, failReason = result?.error ?: "")
            }
        }

        class MuteMicFailure(
            val repo: DranoLorRoomRepository,
            val callback: ((Boolean, Any?) -> Unit)?,
            val micPosition: Int,
            val muteStatus: Int
        ) : Function2<ApiCall<ResponseBaseBean<String?>>, Throwable?, Unit> {

            override fun invoke(p1: ApiCall<ResponseBaseBean<String?>>, t: Throwable?) {
                // Transport failures go through the repository's shared failure handling instead
                // of calling the callback directly, unlike the error path above.
                repo.onFailureResult(callback, t)
                // The throwable is turned into text through string interpolation, so a null
                // throwable is tracked as the literal "null".
                LiveRoomTracker.trackMicAction("api_mute_mic", micPosition, muteStatus = muteStatus, success = false, failReason = "${t}")
            }
        }
    }

    class BanMicRequest(
        val callback: ((Boolean, Any?) -> Unit)?,
    ) : Function1<CallbackBuilder<Any>, Unit> {

        override fun invoke(p1: CallbackBuilder<Any>) {
            p1.onResponse(BanMicSuccess(callback))
            // Server-side errors reuse the shared room failure callback instead of a ban-specific
            // one.
            p1.onError(RoomFailureCallback(callback))
            p1.onFailure(BanMicFailure(callback))
        }

        class BanMicSuccess(val callback: ((Boolean, Any?) -> Unit)?) :
            Function2<ApiCall<ResponseBaseBean<Any>>, Any?, Unit> {

            override fun invoke(p1: ApiCall<ResponseBaseBean<Any>>, p2: Any?) {
                callback?.invoke(true, p2)
            }
        }

        class BanMicFailure(val callback: ((Boolean, Any?) -> Unit)?) :
            Function2<ApiCall<ResponseBaseBean<Any>>, Throwable?, Unit> {

            override fun invoke(p1: ApiCall<ResponseBaseBean<Any>>, p2: Throwable?) {
                // On transport failure the caller gets false with no payload, so it cannot tell a
                // network failure from a rejected request.
                callback?.invoke(false, null)
            }
        }
    }

    class FamilyTaskStatusRequest(
        val callback: ((Boolean, Any?) -> Unit)?
    ) : Function1<CallbackBuilder<FamilyTaskStatus?>, Unit> {

        override fun invoke(p1: CallbackBuilder<FamilyTaskStatus?>) {
            p1.onResponse(FamilyTaskSuccess(callback))
            p1.onError(FamilyTaskErrorCallback(callback))
            p1.onFailure(FamilyTaskFailure(callback))
        }

        class FamilyTaskSuccess(
            val callback: ((Boolean, Any?) -> Unit)?
        ) :
            Function2<ApiCall<ResponseBaseBean<FamilyTaskStatus?>>, FamilyTaskStatus?, Unit> {

            override fun invoke(
                p1: ApiCall<ResponseBaseBean<FamilyTaskStatus?>>,
                p2: FamilyTaskStatus?
            ) {
                callback?.invoke(true, p2)
            }
        }

        class FamilyTaskErrorCallback(
            val callback: ((Boolean, Any?) -> Unit)?
        ) : Function2<ApiCall<ResponseBaseBean<FamilyTaskStatus?>>, ApiResult?, Unit> {

            override fun invoke(
                p1: ApiCall<ResponseBaseBean<FamilyTaskStatus?>>,
                p2: ApiResult?
            ) {
                // Error and failure both report false with a null payload, so callers only learn
                // that the task status is unavailable.
                callback?.invoke(false, null)
            }
        }

        class FamilyTaskFailure(
            val callback: ((Boolean, Any?) -> Unit)?
        ) : Function2<ApiCall<ResponseBaseBean<FamilyTaskStatus?>>, Throwable?, Unit> {

            override fun invoke(
                p1: ApiCall<ResponseBaseBean<FamilyTaskStatus?>>,
                p2: Throwable?
            ) {
                callback?.invoke(false, null)
            }
        }
    }
}
