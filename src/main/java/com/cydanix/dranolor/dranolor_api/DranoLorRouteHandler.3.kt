package com.cydanix.dranolor.dranolor_api

import android.os.Bundle
import app.base2.EventBus
import app.live.cpgift.NavManager
import event.FriendLiveRoomErrorEvent
import app.net.request.CallbackBuilder
import router.Router
import app.text.isNullish
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.core.common.data.member.MemberPlaymateRelation
import com.cydanix.core.common.data.member.MemberStateExtModel
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.cydanix.dranolor.dranolor_api.dialog.ConfessionReceiveData
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveConfessionReceiveInnerDialog
import com.cydanix.dranolor.dranolor_api.match.FindCpMatchingFragment
import com.daltavia.core.analysis.behavior.BehaviorEventDto
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.core.uikit.component.DialogController
import dranolor.room2.DranoLorFloatManager
import retrofit2.Call

object DranoLorRouteHandler {

    object BeneCardRequestConfig : (CallbackBuilder<com.cydanix.dranolor.dranolor_api.bean.BeneCardInfo>) -> Unit {
        override fun invoke(p1: CallbackBuilder<com.cydanix.dranolor.dranolor_api.bean.BeneCardInfo>) {
            p1.setOnResponse(BeneCardInfoSuccessCallback)
        }
    }

    object BeneCardInfoSuccessCallback : (Call<ResponseBaseBean<com.cydanix.dranolor.dranolor_api.bean.BeneCardInfo>>,
        com.cydanix.dranolor.dranolor_api.bean.BeneCardInfo?) -> Unit {
        override fun invoke(
            p1: Call<ResponseBaseBean<com.cydanix.dranolor.dranolor_api.bean.BeneCardInfo>>,
            p2: com.cydanix.dranolor.dranolor_api.bean.BeneCardInfo?
        ) {
            // The dialog is shown even when the body is null, so its from, to and message may all
            // be null.
            val dialog = PublicLiveConfessionReceiveInnerDialog()
            dialog.bindData(
                ConfessionReceiveData(from = p2?.from, to = p2?.to, leaveMessage = p2?.content)
            )
            NavManager.instance.showDialog(dialog)
        }
    }

    class PlaymateRelationRequestConfig(private val callback: ((isSuccess: Boolean, data: MemberPlaymateRelation?) -> Unit)?) : (CallbackBuilder<MemberPlaymateRelation>) -> Unit {
        override fun invoke(p1: CallbackBuilder<MemberPlaymateRelation>) {
            // Success always reports true, even when the payload is null; failure reports false
            // with no data.
            p1.setOnResponse { x, y ->
                callback?.invoke(true, y)
            }
            p1.setOnError(PlaymateRelationCallback(callback))
            p1.setOnFailure { x, y -> callback?.invoke(false, null) }
        }
    }

    class MemberStateListRequestConfig(private val targetId: String) :
        (CallbackBuilder<List<MemberStateExtModel>>) -> Unit {
        override fun invoke(p1: CallbackBuilder<List<MemberStateExtModel>>) {
            p1.setOnResponse { x, y ->
                val stateList = y
                // An empty or null list does nothing here: no room is joined and no own room is
                // created, unlike the error and failure paths.
                if (!stateList.isNullOrEmpty()) {
                    // Only the first state is used; any later entries in the list are ignored.
                    val firstMemberState = stateList.firstOrNull()
                    val roomId = firstMemberState?.room?.room_id
                    val roomType = firstMemberState?.room?.room_type
                    // Without a room to join, fall back to the user's own room
                    if (roomId == null || roomId == 0) {
                        createSelfRoomWith()
                    } else {
                        Router.build("/friend/live").addParameter("live_params", LiveParamsBean().apply {
                            this.room_id = roomId
                            n_type = 1
                            target_id = targetId
                            this.room_type = roomType
                            enter_type = "join_member_room"
                        }).execute()
                    }
                }
            }
            // Both an API error and a transport failure fall back to the user's own room, the same
            // as a missing room id.
            p1.setOnError(MemberStateListErrorCallback)
            p1.setOnFailure(MemberStateListFailureCallback)
        }
    }

    object MemberStateListErrorCallback : (Call<ResponseBaseBean<List<MemberStateExtModel>>>, ApiResult) -> Unit {
        override fun invoke(
            p1: Call<ResponseBaseBean<List<MemberStateExtModel>>>,
            p2: ApiResult
        ) {
            createSelfRoomWith()
        }
    }

    object MemberStateListFailureCallback : (Call<ResponseBaseBean<List<MemberStateExtModel>>>, Throwable) -> Unit {
        override fun invoke(
            p1: Call<ResponseBaseBean<List<MemberStateExtModel>>>,
            p2: Throwable
        ) {
            createSelfRoomWith()
        }
    }

    object DranoLorRoomFailureCallback : (Call<ResponseBaseBean<DranoLorRoom>>, ApiResult) -> Unit {
        override fun invoke(
            p1: Call<ResponseBaseBean<DranoLorRoom>>,
            p2: ApiResult
        ) {
            // A failed room request only posts an event; subscribers decide what to do.
            EventBus.post(FriendLiveRoomErrorEvent())
        }
    }

    class RoomJoinTrackConfig(private val room: DranoLorRoom?, private val messageSource: String?) : (BehaviorEventDto) -> Unit {
        override fun invoke(p1: BehaviorEventDto) {
            p1.event = "join_room"
            p1.scene = ""
            p1.operationType = "进房"
            p1.roomId = room?.id ?: ""
            p1.roomMemberId = room?.ext?.leader?.member_id ?: ""
            // This is null when the room or its mode is null, while the id fields fall back to an
            // empty string.
            p1.roomType = room?.mode?.toString()
            // A nullish source leaves the field at whatever the event already holds instead of
            // overwriting it.
            if (!messageSource.isNullish) {
                p1.messageSource = messageSource
            }
        }
    }

    class LeaveRoomConfirmDialogConfig(private val requestType: Int, private val eventSource: String, private val gameType: Int?, private val clickTimestamp: Long?) : (DialogController) -> Unit {
        override fun invoke(p1: DialogController) {
            p1.setTitle("是否要离开当前房间并进入匹配")
            p1.positiveButton("确认") { ->
                DranoLorFloatManager.instance.destroyFloatView(false)
                NavManager.instance.navigate(
                    FindCpMatchingFragment().apply {
                        arguments = Bundle().apply {
                            // A zero request type is left out of the bundle rather than stored as
                            // 0, so the reader sees no key at all.
                            if (requestType != 0) putInt("request_type", requestType)
                            putString("event_source", eventSource)
                            // A missing game type or click time is stored as 0, so these keys are
                            // always present in the bundle.
                            putInt("game_ty", gameType ?: 0)
                            putLong("click_timestamp", clickTimestamp ?: 0L)
                        }
                    }
                )
                Unit
            }
            p1.negativeButton("取消", CancelNoOpAction)
        }
    }

    /**
     * This is a shared stateless callback for the cancel button, so dismissing does nothing beyond
     * the dialog's own handling.
     */
    object CancelNoOpAction : () -> Unit {
        override fun invoke() {
        }
    }
}
