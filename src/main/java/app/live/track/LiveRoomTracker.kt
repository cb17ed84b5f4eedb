package app.live.track

import apm.sdk.ApmSdk
import com.cydanix.core.common.data.gift.Gift

/**
 * The room's event reports under the names the room code calls; each goes to AnalysisHelper's
 * report of the same event (mic actions, quitting/leaving, entering, room type, mic changes, the CP
 * gift), with the callers' argument names mapped onto AnalysisHelper's.
 */
object LiveRoomTracker {

    /** A mic API call: action, seat, target, type, result and message, in AnalysisHelper.trackMicAction's order. */
    fun trackApiCall(
        api: String,
        position: Int? = null,
        targetId: String? = null,
        type: Int? = null,
        success: Boolean? = null,
        error: String? = null
    ) = AnalysisHelper.trackMicAction(api, position, targetId, type, success, error)

    /** A mic API result (action first), or, with a Boolean first, the quit-room API result. */
    fun trackApiResult(
        api: String,
        position: Int? = null,
        targetId: String? = null,
        type: Int? = null,
        action: Int? = null,
        success: Boolean? = null,
        errorMsg: String? = null,
        message: String? = null,
        memberId: String? = null,
        error: String? = null
    ) = AnalysisHelper.trackMicAction(api, position, targetId ?: memberId, type ?: action, success, errorMsg ?: message ?: error)

    fun trackApiResult(
        isApi: Boolean,
        success: Boolean? = null,
        error: String? = null,
        source: String? = null,
        roomId: String? = null
    ) = AnalysisHelper.trackQuitRoom(isApi, null, success, error, source, roomId)

    fun trackApiEvent(
        api: String,
        position: Int? = null,
        memberIndex: Int? = null,
        count: Int? = null,
        success: Boolean? = null,
        error: String? = null,
        errorMsg: String? = null
    ) = AnalysisHelper.trackMicAction(api, position, null, count ?: memberIndex, success, error ?: errorMsg)

    fun trackMicAction(
        api: String,
        position: Int? = null,
        micNum: Int? = null,
        trackPosition: Int? = null,
        muteStatus: Int? = null,
        success: Boolean? = null,
        errorMsg: String? = null,
        failReason: String? = null
    ) = AnalysisHelper.trackMicAction(api, position ?: micNum ?: trackPosition, null, muteStatus, success, errorMsg ?: failReason)

    /** Leaving the room: the same report as quitting, outside the quit API. */
    fun trackLeaveRoom(
        isApi: Boolean,
        isMinimize: Boolean?,
        success: Boolean?,
        message: String?,
        source: String?,
        roomId: String?
    ) = AnalysisHelper.trackQuitRoom(isApi, isMinimize, success, message, source, roomId)

    fun trackApiChangeRoomType(mode: Int?, success: Boolean? = null, message: String? = null) =
        AnalysisHelper.trackApiChangeRoomType(mode, success, message)

    fun trackEnterRoom(
        room_id: String? = null,
        roomId: String? = null,
        mode: Int? = null,
        room_type: String? = null,
        roomType: String? = null,
        is_success: Boolean? = null,
        fail: Boolean? = null,
        failure_reason: String? = null,
        failMessage: String? = null,
        come_from: String? = null,
        enterType: String? = null
    ) = AnalysisHelper.trackEnterRoom(
        room_id ?: roomId, mode, room_type ?: roomType, is_success ?: fail,
        failure_reason ?: failMessage, come_from ?: enterType
    )

    fun trackMicChange(changes: HashMap<String, String>) = AnalysisHelper.trackMicChange(changes)

    fun trackCpGiftShow(gift: Gift?) = AnalysisHelper.trackCpGiftShow(gift)

    /** A click in the room's panels, reported with the other room actions. */
    fun click(element: String, status: Int? = null) {
        ApmSdk.collector.track("/cydanix/live/action/click_$element") {
            if (status != null) {
                put("status", status.toString())
            }
        }
    }
}
