package dranolor.room

import app.net.request.ApiErrorHandler
import app.net.request.request
import apirequest.requestUpload
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils
import android.util.Log
import bririrex.BririRexService
import com.cydanix.core.common.data.keepsake.KeepsakeSendCpBean
import com.cydanix.dranolor.dranolor_api.bean.ApplyRequestBean
import com.cydanix.dranolor.dranolor_api.bean.DranoLorInviteFriendBody
import com.cydanix.dranolor.dranolor_api.bean.DranoLorRoomBody
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveChatMsgBean
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveEditBody
import com.daltavia.core.common.api.ApiResult
import gamepk.GamePkApi
import globalconfig.GlobalConfigApi
import app.api.service.DranoLorApi
import app.live.api.LiveRoomApi
import app.live.room.DranoLorState
import app.services.ServiceLocator
import app.log4.Logger2
import app.network.ApiClient
import schedulers.SchedulerSet
import app.tracking3.TrackEvent
import app.moment.tracking.MomentTracker
import java.util.UUID
import okhttp3.MultipartBody

/**
 * Network gateway for the friend live room: each method builds a call on an ApiClient service and
 * hands the outcome to a request block, which reports it through a callback of (success, data).
 */
class DranoLorRoomRepository : LiveRoomApi {
    private val TAG = DranoLorRoomRepository::class.java.simpleName

    // Set to false while a member info request is pending
    private var mMembersInfoRequestEnd: Boolean = true

    /**
     * Logs studentId as the target, but memberId is also sent to goOutRoom.
     */
    override fun kickOutRoom(roomId: String?, studentId: String?, memberId: String?, callback: ((success: Boolean, data: Any?) -> Unit)?) {
        Logger2.info(TAG, "kickOutRoom :: roomId = $roomId， targetId = $studentId")
        val apiCall = ApiClient.getService(DranoLorApi::class.java).goOutRoom(roomId, studentId, memberId)
        apiCall?.request(block = KickOutRequestBlock(callback, this))
    }

    override fun setRoomMode(mode: Int, callback: ((success: Boolean, data: Any?) -> Unit)?) {
        val apiCall = ApiClient.getService(DranoLorApi::class.java).sayHi(mode)
        apiCall.request(block = SayHiRequestBlock(callback, this))
    }

    override fun pushRoomNotice(roomId: String?,
                                mode: Int,
                                memberId: String?,
                                callback: ((success: Boolean, data: Any?) -> Unit)?) {
        Logger2.info(TAG, "switchMic :: roomId = $roomId, type = $mode, targetId = $memberId")

        // Falls back to a random id when no room tag is available
        val traceId = DranoLorState.roomTag ?: UUID.randomUUID().toString()
        // The track event is sent before the switch request and without waiting for it, so it
        // records the click whether or not the server accepts the change.
        BririRexService.trackEvent("live", "click-mic-button", traceId, MicButtonTrackConfig(mode))

        val apiCall = ApiClient.getService(DranoLorApi::class.java).switchRoomMic(roomId, mode, memberId)
        apiCall?.request(block = SwitchMicRequestBuilder(callback, this, roomId, memberId, mode))
    }

    override fun setMicNature(roomId: String,
                              state: Int,
                              mic_num: Int,
                              callback: ((success: Boolean, data: Any?) -> Unit)?) {
        Log.i("wssObserver", "setMicNature:$roomId state:${state} mic_num:$mic_num")
        val apiCall = ApiClient.getService(DranoLorApi::class.java).setMicNature(roomId, state, mic_num)
        apiCall?.request(block = MuteMicRequest(callback, mic_num, state, this))
    }


    override fun lockMic(micMode: Int,
                         micNature: Int,
                         one_id: String,
                         other_id: String,
                         callback: ((success: Boolean, data: Any?) -> Unit)?) {
        val apiCall = ApiClient.getService(DranoLorApi::class.java).getAllRelation(micMode, micNature, one_id, other_id)
        apiCall.request(block = AllRelationRequest(callback, this))
    }


    /**
     * The log label says banMicOnRoom while the method is reportRoom; both ids are passed on
     * unchanged to setRoomBanMicStatus.
     */
    override fun reportRoom(roomId: String?, studentId: String?, callback: ((success: Boolean, data: Any?) -> Unit)?) {
        Logger2.info(TAG, "banMicOnRoom :: roomId = $roomId， targetId = $studentId")
        val apiCall = ApiClient.getService(DranoLorApi::class.java).setRoomBanMicStatus(roomId, studentId)
        apiCall?.request(block = RoomActionRequest(callback, this))
    }



    override fun uploadRoomImage(room_id: String?,
                                 id: Int?,
                                 images: ArrayList<MultipartBody.Part>?,
                                 callback: ((success: Boolean, data: Any?) -> Unit)?) {
        val apiCall = ApiClient.getService(DranoLorApi::class.java).exchangeRoomBg(room_id, id, images)
        // requestUpload is given false as its first argument and a result config in place of a
        // request block, unlike the other calls in this class.
        apiCall.requestUpload(false, ExchangeResultConfig(callback, this))
    }

    override fun selectGamePkMember(roomId: String?,
                                    mic_num: Int?,
                                    uid: String?,
                                    ope: Int?,
                                    unique_id: String?,
                                    callback: ((success: Boolean, data: Any?) -> Unit)?) {
        Logger2.info(TAG, "selectGamePKMember :: roomId = $roomId, mic_num = $mic_num")
        val apiCall = ApiClient.getService(GamePkApi::class.java).selectGamePkMember(roomId, mic_num, uid, ope, unique_id)
        apiCall?.request(block = SelectGamePkMemberRequest(callback, this))
    }

    override fun sendGift(gift_id: Int?, callback: ((success: Boolean, data: Any?) -> Unit)?) {
        ApiClient.getService(DranoLorApi::class.java).getGiftInfo(gift_id).request(block = GiftSendRequest(callback, this))
    }



    fun fetchDranoLorRoom(body: DranoLorRoomBody, callback: ((success: Boolean, data: Any?) -> Unit)?) {
        Logger2.info(TAG, "fetchDranoLorRoom ::\nbody = $body")
        val apiCall = ApiClient.getService(DranoLorApi::class.java).joinIntimateRoom(body)
        apiCall.request(block = DranoLorRoomRequest(callback, this))
    }

    override fun loadMicQueue(callback: ((success: Boolean, data: Any?) -> Unit)?) {
        val apiCall = ApiClient.getService(DranoLorApi::class.java).getRoomBgInfo()
        apiCall.request(block = BackgroundTypedRequestBlock(callback, this))
    }

    fun exitDranoLorRoom(roomId: String?, callScene: String, callback: ((success: Boolean, data: Any?) -> Unit)?) {
        Logger2.info(TAG, "exitChatRoom :: ")
        Logger2.info(TAG, "quit_room::from ${this}#exitDranoLorRoom")
        // Room id and call scene are passed again to the result block so the quit outcome can be
        // matched to the room and the place it was left from.
        ApiClient.getService(DranoLorApi::class.java).quitRoom(roomId, callScene)
            .request(block = QuitRoomRequest(callback, this, roomId, callScene))
    }

    fun fetchRoomConfig(callback: ((success: Boolean, data: Any?) -> Unit)?) {
        ApiClient.getService(DranoLorApi::class.java).getActivityPop().request(block = TwoActivityRequestCallbacks(callback))
    }

    fun fetchRedPacketRainInfo(roomId: Int?, callback: ((success: Boolean, data: Any?) -> Unit)?) {
        Logger2.info(TAG, "fetchRedPacketRainInfo ::\nroomId = $roomId")
        val apiCall = ApiClient.getService(DranoLorApi::class.java).getRedPacketRainInfo(roomId)
        apiCall.request(block = PacketRainRequestBlock(callback))
    }

    fun fetchRedPacketRainRewardList(roomId: Int?, callback: ((success: Boolean, data: Any?) -> Unit)?) {
        Logger2.info(TAG, "fetchRedPacketRainRewardList ::\nroomId = $roomId")
        val apiCall = ApiClient.getService(DranoLorApi::class.java).grabRedPacketRain(roomId)
        apiCall.request(block = PacketRainRequest(callback))
    }

    fun fetchLiveStatus(callback: ((success: Boolean, data: Any?) -> Unit)?) {
        val apiCall = ApiClient.getService(DranoLorApi::class.java).getPopBossData()
        apiCall.request(block = PopBossRequest(callback))
    }

    override fun applyMicNum(roomId: String?,
                             micNum: Int,
                             callback: ((success: Boolean, data: Any?) -> Unit)?) {
        Logger2.info(TAG, "applyMicNum :: roomId = $roomId, mic_num = $micNum")
        // Only a non-null blank room id stops the call here; a null room id still goes on to
        // applyRoomMic, so callers cannot rely on this line to reject a missing room.
        if (roomId != null && roomId.isBlank()) return
        // The value 1 is passed to applyRoomMic as a fixed argument, so this method has no way to
        // send any other value in that slot.
        val apiCall = ApiClient.getService(DranoLorApi::class.java).applyRoomMic(roomId, 1, micNum)
        apiCall?.request(block = UpMicRequest(callback, this, roomId, micNum))
    }

    override fun exitMic(roomId: String?,
                         userId: String?,
                         callback: ((success: Boolean, data: Any?) -> Unit)?) {
        Logger2.info(TAG, "exitMic :: roomId = $roomId, targetId = $userId")
        val apiCall = ApiClient.getService(DranoLorApi::class.java).turnOffRoomMic(roomId, userId)
        apiCall?.request(block = MicDownRequest(callback, this, roomId, userId))
    }


    fun fetchRoomStatus(room_id: Int?, callback: ((success: Boolean, data: Any?) -> Unit)?) {
        // room_id.toString() turns a null id into the text "null", which is sent as the room id
        // rather than skipping the request.
        ApiClient.getService(DranoLorApi::class.java).getKnockDoorList(room_id.toString())
                .request(block = QiaomenRequestBlock(callback, this))
    }

    fun handleInvitedJoinRoom(roomId: String?,
                              mode: Int,
                              remark: String?,
                              callback: ((success: Boolean, data: Any?) -> Unit)?) {
        Logger2.info(TAG, "handleInvitedJoinRoom :: roomId = $roomId, type = $mode")
        val apiCall = ApiClient.getService(DranoLorApi::class.java).replyInviteJoin(roomId, mode, remark)
        apiCall?.request(block = JoinRoomRequest(callback, this))
    }

    fun fetchRoomMemberState(roomId: String?,
                             callback: ((success: Boolean, data: Any?) -> Unit)?) {
        ApiClient.getService(DranoLorApi::class.java).refreshRoomToken(roomId).request(block = DranoLorTokenRequestBuilder(callback, this))
    }

    fun fetchRoomMicInfo(roomId: String,
                         level: Int,
                         callback: ((success: Boolean, data: Any?) -> Unit)?) {
        ApiClient.getService(DranoLorApi::class.java).receiveStarLeagueReward(roomId, level).request(block = MidAutumnRequestBlock2(callback))
    }

    fun jumpMicNum(roomId: String?, micNum: Int, callback: ((success: Boolean, data: Any?) -> Unit)?) {
        // The mic number is given to the result block as well, so the block knows which seat the
        // jump aimed at.
        Logger2.info(TAG, "jumpMicNum :: roomId = $roomId, mic_num = $micNum")
        val apiCall = ApiClient.getService(DranoLorApi::class.java).jumpRoomMic(roomId, micNum)
        apiCall?.request(block = JumpMicRequestBlock(callback, micNum, this))
    }

    /**
     * Shared failure path: the callback always gets false and an ApiResult, even when error is
     * null, in which case the result carries no error text and no toast is shown.
     */
    private fun handleFailureResult(callback: ((success: Boolean, data: Any?) -> Unit)?, error: Throwable?) {
        val result = ApiResult()
        error?.let {
            result.error = ApiErrorHandler.getErrorMessage(AppContext.applicationContext, error)
            val message = result.error
            // A toast only appears when the error handler produces non-blank text, so blank
            // messages raise no empty popup.
            if (message.isBlank().not()) {
                ToastUtils.showToast(message)
            }
        }
        Logger2.info(TAG, "handlerFailureResult ::\nresult = $result")
        // Invoked last, after the toast and the log, so a callback that leaves the screen does not
        // cut off the message the user should see.
        callback?.invoke(false, result)
    }



    /**
     * Overload of lockMic by parameter list: this one locks a room mic by mode and value, while
     * the override above asks for relations by two member ids.
     */
    fun lockMic(roomId: String?, mode: Int, value: Int, callback: ((success: Boolean, data: Any?) -> Unit)?) {
        Logger2.info(TAG, "lockMic :: roomId = $roomId, type = $mode, mic_num = $value")
        val apiCall = ApiClient.getService(DranoLorApi::class.java).lockRoomMic(roomId, mode, value)
        apiCall?.request(block = LockMicRequest(callback, value, mode, this))
    }

    override fun inviteMicNum(roomId: String?,
                              userId: String?,
                              micNum: Int,
                              callback: ((success: Boolean, data: Any?) -> Unit)?) {
        val apiCall = ApiClient.getService(DranoLorApi::class.java).inviteRoomMic(roomId, userId, micNum)
        // Unlike most blocks here, this one does not receive the repository, so its result
        // handling cannot call back into this class.
        apiCall?.request(block = InviteMicRequestBlock(callback, micNum, userId))
    }

    /**
     * Either branch is taken per call; refuseGroup is also used by toggleRoomMute, with a
     * different result block.
     */
    fun toggleRoomBlock(blocked: Boolean, roomId: String?, callback: ((success: Boolean, data: Any?) -> Unit)?) {
        if (blocked) {
            ApiClient.getService(DranoLorApi::class.java).joinGroup(roomId).request(block = FallbackFetchBlock(callback, this))
        } else {
            ApiClient.getService(DranoLorApi::class.java).refuseGroup(roomId).request(block = MicLockRequestBlock(callback, this))
        }
    }

    override fun transferFamily(roomId: String?, callback: ((success: Boolean, data: Any?) -> Unit)?) {
        ApiClient.getService(DranoLorApi::class.java).transferFamily(roomId).request(block = BanMicRequest(callback))
    }

    /**
     * The call is subscribed on the io scheduler and no observeOn is set here, so the observer may
     * run off the main thread and should not touch views directly.
     */
    fun fetchCpKeepsake(targetId: String, cb: (success: Boolean, data: KeepsakeSendCpBean?) -> Unit) {
        ApiClient.getService(DranoLorApi::class.java).getKeepsakeCp(targetId).subscribeOn(SchedulerSet.io()).subscribe(KeepsakeSendCpObserver(cb))
    }

    fun submitGiftTask(id: String?, target: String, type: Int, taskId: Int?, cb: (success: Boolean, data: String?) -> Unit) {
        ApiClient.getService(DranoLorApi::class.java).roundConsummateHeart(id, target, type, taskId).request(block = HeartRequestConfig(cb))
    }

    fun fetchRoomMembers(roomId: String?, callback: ((success: Boolean, data: Any?) -> Unit)?) {
        ApiClient.getService(DranoLorApi::class.java).switchProjectionLive(roomId, 2).request(block = ShareScreenRequest(callback))
    }

    fun applyForMic(request: ApplyRequestBean,
                    callback: ((success: Boolean, data: Any?) -> Unit)?) {
        ApiClient.getService(DranoLorApi::class.java).followMember(request).request(block = IntegerRequest(callback, this))
    }

    fun getMembersInfo(roomId: String?,
                       uids: List<String>?,
                       type: Int,
                       callback: ((success: Boolean, data: Any?) -> Unit)?) {
        // The guard flag is logged with each call so that dropped calls can be told apart from
        // sent ones in the log.
        Logger2.info(TAG, "getMembersInfo :: roomId = $roomId, type= $type, mMembersInfoRequestEnd = $mMembersInfoRequestEnd\nuids = $uids")
        // Single-flight guard: while one member info request is pending, any further call returns
        // at once without invoking its callback, so a caller waiting on that callback gets nothing
        // back.
        if (mMembersInfoRequestEnd.not()) return
        // The flag is set before the request goes out; the success, error and failure callbacks
        // all receive this repository, and if none of them sets the flag back to true, every later
        // call is dropped.
        mMembersInfoRequestEnd = false

        val apiCall = ApiClient.getService(DranoLorApi::class.java).getRoomMembersInfo(roomId, uids, type)
        // All three outcomes are wired so that each path through the request can release the guard
        // taken above.
        apiCall?.request {
            onResponse(MemberListSuccessCallback(this@DranoLorRoomRepository, callback))
            onError(MemberListResultCallback(this@DranoLorRoomRepository, callback))
            onFailure(MemberListFailureCallback(this@DranoLorRoomRepository, callback))
        }
    }

    override fun changeMicState(roomId: String?, status: Int, callback: ((success: Boolean, data: Any?) -> Unit)?) {
        ApiClient.getService(DranoLorApi::class.java).changeMicState(roomId, status).request(block = DranoLorRoomRequest2(callback))
    }

    fun fetchRoomDetail(room_id: Int?, callback: ((success: Boolean, data: Any?) -> Unit)?) {
        // Same conversion as in fetchRoomStatus: a null room_id is sent as the text "null".
        ApiClient.getService(DranoLorApi::class.java).getTaskRelationProcess(room_id.toString()).request(block = RoomMsgRequest(callback, this))
    }

    fun updatePublicLiveInfo(apply: PublicLiveEditBody, cb: (success: Boolean, data: String) -> Unit) {
        ApiClient.getService(DranoLorApi::class.java).editIntimateRoom(apply).request(block = DranoLorRoomRequest3(cb))
    }

    fun fetchRoomSetting(roomId: String, callback: ((success: Boolean, data: Any?) -> Unit)?) {
        ApiClient.getService(DranoLorApi::class.java).getStarLeagueInfo(roomId).request(block = MidAutumnRequestBlock(callback))
    }

    fun handleInvitedMicNum(roomId: String?,
                            accept: Int,
                            micNum: Int,
                            type: Int,
                            callback: ((success: Boolean, data: Any?) -> Unit)?) {
        Logger2.info(TAG, "handleInvitedMicNum :: roomId = $roomId, type = $accept")
        val apiCall = ApiClient.getService(DranoLorApi::class.java).handleMicInvite(roomId, accept, micNum, type)
        apiCall?.request(block = InviteMicRequest(callback, type, accept, this))
    }

    /**
     * The flag picks the endpoint: true sends inviteGroupMember, false sends refuseGroup.
     */
    fun toggleRoomMute(muted: Boolean, roomId: String?, callback: ((success: Boolean, data: Any?) -> Unit)?) {
        if (muted) {
            ApiClient.getService(DranoLorApi::class.java).inviteGroupMember(roomId).request(block = ExchangeRequestConfig(callback, this))
        } else {
            ApiClient.getService(DranoLorApi::class.java).refuseGroup(roomId).request(block = PlainRequestBlock(callback, this))
        }
    }

    fun changeRoomMode(roomId: String?, mode: Int, callback: ((success: Boolean, data: Any?) -> Unit)?) {
        Logger2.info(TAG, "setRoomMode :: roomId = $roomId, mode = $mode")
        val apiCall = ApiClient.getService(DranoLorApi::class.java).changeRoomMode(roomId, mode)
        apiCall.request(block = SetRoomModeRequest(callback, this))
    }

    fun fetchGlobalConfig(callback: ((success: Boolean, data: Any?) -> Unit)?) {
        ApiClient.getService(GlobalConfigApi::class.java).fetchGlobalConfig().request(block = FamilyTaskStatusRequest(callback))
    }

    fun fetchRoomByShowType(roomId: String?, showType: Int?, callback: ((success: Boolean, data: Any?) -> Unit)?) {
        ApiClient.getService(DranoLorApi::class.java).switchShowType(roomId, showType).request(block = RawFetchBlock(callback))
    }

    fun inviteFriend(body: DranoLorInviteFriendBody?,
                     callback: ((success: Boolean, data: Any?) -> Unit)?) {
        Logger2.info(TAG, "inviteFriend :: body$body")
        ApiClient.getService(DranoLorApi::class.java).inviteJoinRoom(body).request(block = BackgroundRequestBlock(callback, this))
    }

    fun changeRoomBgMember(roomId: String, callback: ((success: Boolean, data: Any?) -> Unit)?) {
        val apiCall = ApiClient.getService(DranoLorApi::class.java).changeRoomBgMember(roomId)
        apiCall.request(block = ApiFetchBlock(callback))
    }

    fun getRoomInfo(roomId: String?, callback: ((success: Boolean, data: Any?) -> Unit)?) {
        ApiClient.getService(DranoLorApi::class.java).getRoomInfo(roomId).request(block = RoomInfoRequest(callback))
    }

    fun fetchByType(type: Int, callback: ((success: Boolean, data: Any?) -> Unit)?) {
        ApiClient.getService(DranoLorApi::class.java).getByType(type).request(block = TypeRequestBlock(callback, this))
    }

    override fun changeRoomBg(room_id: String?, id: Int?, callback: ((success: Boolean, data: Any?) -> Unit)?) {
        ApiClient.getService(DranoLorApi::class.java).changeRoomBg(room_id, id).request(block = ChangeRoomBgRequest(callback, this))
    }

    override fun sendChatMessage(msgBean: PublicLiveChatMsgBean, callback: ((success: Boolean, data: Any?) -> Unit)?) {
        Logger2.info(TAG, "sendChatMessage :: ")
        ApiClient.getService(DranoLorApi::class.java).sendChatMessage(msgBean).request(block = ChatMessageRequest(callback, this))
    }

    /**
     * Adds one api event to the live app event; an optional error or message is attached only when
     * non-blank, so success events carry no empty fields.
     */
    private fun trackLiveEvent(roomId: String?,
                               contentType: String?,
                               success: Boolean,
                               error: String = "",
                               message: String = "") {
        // If no MomentTracker is registered, nothing is tracked and no error is raised.
        ServiceLocator.get(MomentTracker::class.java)?.apply {
            val event = TrackEvent("app_event_live")
            event.put("event_type", "api")
            event.put("content_type", contentType)
            event.put("room_id", roomId)
            event.put("success", success)
            if (error.isBlank().not()) event.put("error", error)
            if (message.isBlank().not()) event.put("message", message)
            track(event)
        }
    }
}
