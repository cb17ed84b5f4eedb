/*
 * Decides whether a user may control room mic seats, and asks the current user to take a free seat
 * if they are not on one. Both functions read the shared room held by DranoLorState.instance.
 * requestUpMic only shows a hint dialog and returns at once. The seat search, the apply request
 * and the LiveRoomTracker reports run later, and only if the confirm button is pressed.
 */
package app.dranolor.mic

import app.api.service.DranoLorApi
import app.coroutine2.Globals.ToastUtils
import app.live.cpgift.NavManager
import app.live.room.DranoLorState
import app.live.track.LiveRoomTracker
import app.net.request.request
import app.network.ApiClient
import app.text.isNullish
import session.UserSession
import com.daltavia.core.uikit.component.HintDialogFactory

/**
 * @description 麦位控制
 */
object DranoLorMicManager {
    /**
     * 禁言，禁麦权限
     */
    fun hasMicControl(id: String): Boolean {
        val member = DranoLorState.instance.liveRoom?.getMemberById(id)
        // True if any clause holds: room mode is 50 and the member is owner or manager; a
        // non-family room whose owner is id; a family room where family_role is 4, 5 or 6; or the
        // member is an emcee. A null room makes every clause false.
        return DranoLorState.instance.liveRoom?.mode == 50 && member?.isRoomOwnerOrManager() == true
                || (DranoLorState.instance.liveRoom?.isFamilyRoom() != true && DranoLorState.instance.liveRoom?.checkIsOwner(
            id
        ) == true)
                || (DranoLorState.instance.liveRoom?.isFamilyRoom() == true && (member?.family_role == 4
                || member?.family_role == 6
                || member?.family_role == 5))
                || member?.isEmcee() == true
    }

    /**
     * 上麦
     */
    fun requestUpMic(): Boolean {
        val isOwner = DranoLorState.instance.liveRoom?.checkIsOwner(UserSession.getCurrentUserId())
        val isInMic =
            DranoLorState.instance.liveRoom?.getMemberById(UserSession.getCurrentUserId())?.isInMic() == true
        if (!isInMic) NavManager.instance.showDialog(
            HintDialogFactory.createTextHintDialog {
                title("上麦后才能添加歌曲哟，赶快上麦分享歌曲吧")
                positiveButton("立刻上麦") {
                    var micIndex = -1
                    // 房主可从第一个麦位开始查找空闲麦位
                    for (i in (if (isOwner != true) 1 else 0)..((DranoLorState.instance.liveRoom?.mic_areas?.size
                        ?: 0) - 1)) {
                        val areaInfo =
                            DranoLorState.instance.liveRoom?.mic_areas?.firstOrNull { it.mic_num == i + 1 }
                        if ((isNullish(areaInfo?.uid) && areaInfo?.state != 2)) {
                            // micIndex holds the 1-based mic_num, not the loop index.
                            micIndex = i + 1
                            break
                        }
                    }
                    fun applyMic() {
                        (ApiClient.getDefaultService(DranoLorApi::class.java)
                            .applyRoomMic(DranoLorState.instance.liveRoom?.id ?: "", 1, micIndex)
                            ?: return).request {
                            // Only a response is tracked as success; no room state is changed
                            // here.
                            setOnResponse { resp, code ->
                                LiveRoomTracker.trackApiCall(
                                    "api_up_mic", micIndex, null,
                                    null, true, null
                                )
                            }
                            setOnError { resp, error ->
                                LiveRoomTracker.trackApiCall(
                                    "api_up_mic", micIndex, null, null, false, error?.error ?: ""
                                )
                            }
                            setOnFailure { call, t ->
                                LiveRoomTracker.trackApiCall(
                                    "api_up_mic", micIndex, null, null, false, t.toString()
                                )
                            }
                        }
                    }

                    if (micIndex != -1) {
                        // A null or nullish room id skips the request with no toast or tracking.
                        if (DranoLorState.instance.liveRoom?.id?.let { !isNullish(it) } == true) {
                            applyMic()
                        }
                    } else {
                        ToastUtils.showToastCentered("麦位已满")
                        // With no free seat, the failure is tracked with micIndex -1.
                        LiveRoomTracker.trackApiCall(
                            "api_up_mic", micIndex, null,
                            null, false, "The mic is full"
                        )
                    }
                }
                negativeButton("取消") {}
            })
        // True means the dialog was shown; the user is not seated yet when this returns.
        return !isInMic
    }
}
