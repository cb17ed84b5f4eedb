package dranolor.room

import app.live.track.LiveRoomTracker
import app.log4.Logger2
import app.net.request.CallbackBuilder
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

internal class DranoLorRoomRepository {

    private val TAG = DranoLorRoomRepository::class.java.simpleName

    /**
     * Error callback of the live room request: reports failure with the error text, or "" when there is none.
     */
    internal class DranoLorRoomResponse(val callback: (success: Boolean, errorMsg: String) -> Unit) :
        (ApiCall<ResponseBaseBean<DranoLorRoom>>, ApiResult?) -> Unit {
        override fun invoke(p1: ApiCall<ResponseBaseBean<DranoLorRoom>>, p2: ApiResult?) {
            // Only ApiResult's error text is forwarded; a null result or a null error both report
            // failure with "", so callers never see success through this callback.
            callback(false, p2?.error ?: "")
        }
    }

    internal class GiftSendRequest(
        private val onResult: ((Boolean, Any?) -> Unit)?,
        private val repo: DranoLorRoomRepository
    ) : (CallbackBuilder<Gift>) -> Unit {
        /**
         * The result callback may be null; every outcome is still consumed without it, it just
         * goes unreported.
         */
        override fun invoke(p1: CallbackBuilder<Gift>) {
            p1.setOnResponse { _, bean ->
                onResult?.invoke(true, bean)
            }
            p1.setOnError { _, error ->
                onResult?.invoke(false, error)
            }
            // Failure differs from error: error carries the server's ApiResult, failure carries
            // the Throwable raised by the call.
            p1.setOnFailure { _, error ->
                repo.onFailureResult(onResult, error)
            }
        }
    }

    /**
     * Callbacks of the invite-to-mic request; every outcome is also reported to the tracker.
     */
    internal class InviteMicRequest(
        private val onResult: ((Boolean, Any?) -> Unit)?,
        private val micIndex: Int,
        private val memberIndex: Int,
        private val repo: DranoLorRoomRepository
    ) : (CallbackBuilder<String>) -> Unit {
        override fun invoke(p1: CallbackBuilder<String>) {
            // The caller's callback runs before the tracker call, so the caller sees the result
            // before it is reported.
            p1.setOnResponse { _, bean ->
                onResult?.invoke(true, bean)
                LiveRoomTracker.trackApiEvent(
                    "api_handle_invite_mic",
                    micIndex, memberIndex = memberIndex, success = true
                )
            }
            p1.setOnError { _, result ->
                Logger2.info(repo.TAG, "handleInvitedMic ::\nresult = $result")
                onResult?.invoke(false, result)
                LiveRoomTracker.trackApiEvent(
                    "api_handle_invite_mic",
                    micIndex, memberIndex = memberIndex,
                    success = false, errorMsg = result?.error ?: ""
                )
            }
            p1.setOnFailure { _, error ->
                repo.onFailureResult(onResult, error)
                LiveRoomTracker.trackApiEvent(
                    "api_handle_invite_mic",
                    micIndex, memberIndex = memberIndex,
                    success = false, errorMsg = error.toString()
                )
            }
        }
    }

    internal class JoinRoomRequest(
        private val onResult: ((Boolean, Any?) -> Unit)?,
        private val repo: DranoLorRoomRepository
    ) :
        (CallbackBuilder<String>) -> Unit {
        override fun invoke(p1: CallbackBuilder<String>) {
            p1.setOnResponse { _, bean ->
                onResult?.invoke(true, bean)
            }
            // Unlike InviteMicRequest, this request logs errors but reports nothing to the
            // tracker.
            p1.setOnError { _, result ->
                Logger2.info(repo.TAG, "handleInvitedJoinRoom ::\nresult = $result")
                onResult?.invoke(false, result)
            }
            p1.setOnFailure { _, error ->
                repo.onFailureResult(onResult, error)
            }
        }
    }

    /**
     * All three request classes route transport failures here, passing the Throwable itself as the
     * payload, so callers must check its type as well as the Boolean.
     */
    private fun onFailureResult(onResult: ((Boolean, Any?) -> Unit)?, error: Throwable) {
        onResult?.invoke(false, error)
    }
}
