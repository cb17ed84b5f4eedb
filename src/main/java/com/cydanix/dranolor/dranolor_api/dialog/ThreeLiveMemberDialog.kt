package com.cydanix.dranolor.dranolor_api.dialog

import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.core.common.data.member.Member
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.core.uikit.component.DialogController
import app.live.room.DranoLorState
import retrofit2.Call as ApiCall
import app.net.request.CallbackBuilder
import app.coroutine2.Globals.ToastUtils

class MuteHintDialogBuilder(
    private val subtitle: String,
    private val dialog: ThreeLiveMemberDialog,
    private val member: DranoLorMember?
) : Function1<DialogController, Unit> {
    override fun invoke(controller: DialogController) {
        buildHintDialog(controller)
    }

    private fun buildHintDialog(hintDialog: DialogController) {
        hintDialog.setTitle("禁止上麦")
        hintDialog.setSubtitle(subtitle)
        // Confirming sends the mute request for this member in the current room
        hintDialog.positiveButton("确认") {
            // With no model the tap silently does nothing; a missing room or member passes null
            // ids straight through to reportRoom.
            dialog.mPublicLiveModel?.reportRoom(
                DranoLorState.RoomState.getLiveRoom()?.id,
                member?.id
            ) { success, _ ->
                if (success) {
                    // Only success shows a toast; a failed request gives no feedback.
                    ToastUtils.showTextToast("禁麦成功")
                }
            }
        }
        hintDialog.negativeButton("取消") {}
    }
}

/**
 * Error and throwable paths both collapse to callback(null); a caller sees the same null as a
 * successful response with no gift.
 */
class GiftErrorCallback(
    private val callback: (Gift?) -> Unit
) : Function2<ApiCall<ResponseBaseBean<Gift>>, ApiResult?, Unit> {
    override fun invoke(call: ApiCall<ResponseBaseBean<Gift>>, error: ApiResult?) = callback(null)
}

/**
 * A false result is ignored here, so failed join requests stay silent.
 */
class JoinRequestToast : Function1<Boolean, Unit> {
    override fun invoke(success: Boolean) {
        if (success) ToastUtils.showTextToast("已申请加入")
    }
}

class GiftThrowableCallback(
    private val callback: (Gift?) -> Unit
) : Function2<ApiCall<ResponseBaseBean<Gift>>, Throwable?, Unit> {
    override fun invoke(call: ApiCall<ResponseBaseBean<Gift>>, throwable: Throwable?) =
        callback(null)
}

class GiftSuccessCallback(
    private val dialog: ThreeLiveMemberDialog,
    private val callback: (Gift?) -> Unit
) : Function2<ApiCall<ResponseBaseBean<Gift>>, Gift?, Unit> {
    override fun invoke(call: ApiCall<ResponseBaseBean<Gift>>, response: Gift?) {
        // Cache the loaded gift on the dialog before handing it on
        dialog.mFriendGift = response
        callback(response)
    }
}

/**
 * Maps a Member request to one callback: the response body passes through, and a failure or an
 * error both give null, so callers cannot tell them apart from an empty body.
 */
class MemberRequestBuilder(
    private val callback: (Member?) -> Unit
) : Function1<CallbackBuilder<Member?>, Unit> {
    override fun invoke(request: CallbackBuilder<Member?>) {
        request.setOnResponse { _, body -> callback(body) }
        request.setOnFailure { _, _ -> callback(null) }
        request.setOnError { _, _ -> callback(null) }
    }
}

/**
 * Maps a request with no result body to a Boolean: any response, even one with no body, reports
 * true, while both error and failure report false.
 */
class BooleanRequestBuilder(private val callback: (Boolean) -> Unit) :
    Function1<CallbackBuilder<Any?>, Unit> {
    override fun invoke(request: CallbackBuilder<Any?>) {
        request.setOnResponse { _, _ -> callback(true) }
        request.setOnError { _, _ -> callback(false) }
        request.setOnFailure { _, _ -> callback(false) }
    }
}
