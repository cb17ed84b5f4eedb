/*
 * Implements LiveRoomApi and adds more room calls, so that callers pass ids and a (success, data)
 * callback and never touch DranoLorApi, GamePkApi or SelvoFen directly. Most methods get a service
 * from ApiClient.getDefaultService, build the call, and pass request a config object or block
 * whose invoke registers three handlers on the CallbackBuilder: one for a parsed response, one for
 * a server-side ApiResult error and one for a thrown Throwable. The handler classes decide what
 * the callback receives as data, which can be the payload, the ApiResult, the raw Throwable, an
 * ApiResult built from the Throwable, or null, so callers must check its type. The mic handlers
 * also send each outcome to LiveRoomTracker, and getMembersInfo shares the mMembersInfoRequestEnd
 * flag with setMembersInfoRequestEnd so that a new member-info call is dropped while the flag is
 * false.
 */
package dranolor.room

import app.net.request.ApiErrorHandler
import app.net.request.request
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
import family2.SelvoFen
import app.api.service.DranoLorApi
import app.live.api.LiveRoomApi
import app.live.room.DranoLorState
import app.services.ServiceLocator
import app.log4.Logger2
import app.network.ApiClient
import scheduler.SchedulerSet
import app.tracking3.TrackEvent
import app.moment.tracking.MomentTracker
import java.util.UUID
import okhttp3.MultipartBody
import com.cydanix.dranolor.dranolor_api.family.bean.FamilyTaskStatus
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall
import app.net.request.CallbackBuilder
import app.scheduling.MainDispatcher
import app.live.track.LiveRoomTracker
import com.cydanix.dranolor.dranolor_api.bean.PopBossData
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.cydanix.feature.common.bean.bean.dranolor.MemberWrapper
import com.cydanix.dranolor.dranolor_api.bean.QiaomenMember
import com.cydanix.dranolor.dranolor_api.bean.SayHiResultBean
import com.cydanix.dranolor.dranolor_api.family.bean.MidAutumnInfoBean
import com.cydanix.core.common.data.gift.Gift
import app.log4.Logger2 as Logger
import com.cydanix.dranolor.dranolor_api.bean.HeartResponse
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveBannerActivityData
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveExchangeBgResult

class DranoLorRoomRepository : LiveRoomApi {
    /**
     * Log tag for the repository and for the nested handlers, which read it through their repo or
     * repository field as repo.TAG.
     */
    internal val TAG = DranoLorRoomRepository::class.java.simpleName

    // Set to false while a member info request is pending
    private var mMembersInfoRequestEnd: Boolean = true

    /**
     * A null roomId is sent as an empty string, while studentId and memberId go to goOutRoom
     * unchanged; KickOutRequestBlock gets this repository along with the callback.
     */
    override fun kickOutRoom(roomId: String?, studentId: String?, memberId: String?, callback: ((success: Boolean, data: Any?) -> Unit)?) {
        Logger2.info(TAG, "kickOutRoom :: roomId = $roomId， targetId = $studentId")
        val apiCall = ApiClient.getDefaultService(DranoLorApi::class.java).goOutRoom(roomId ?: "", studentId, memberId)
        apiCall?.request(init = KickOutRequestBlock(callback, this))
    }

    override fun setRoomMode(mode: Int, callback: ((success: Boolean, data: Any?) -> Unit)?) {
        val apiCall = ApiClient.getDefaultService(DranoLorApi::class.java).sayHi(mode)
        // The mode is sent through sayHi, and SayHiRequestBlock routes the outcome: the
        // SayHiResultBean on success, the ApiResult on a server error, and the raw Throwable
        // through the member onFailureResult on failure.
        apiCall.request(init = SayHiRequestBlock(callback, this))
    }

    override fun pushRoomNotice(roomId: String?,
                                mode: Int,
                                memberId: String?,
                                callback: ((success: Boolean, data: Any?) -> Unit)?) {
        Logger2.info(TAG, "switchMic :: roomId = $roomId, type = $mode, targetId = $memberId")

        // Falls back to a random id when no room tag is available
        val traceId = DranoLorState.roomTag ?: UUID.randomUUID().toString()
        // The click is tracked before the request is built, so it is recorded whatever the
        // request's outcome is, and the MicButtonTrackConfig carries the same mode that the
        // request sends.
        BririRexService.track("live", "click-mic-button", traceId, MicButtonTrackConfig(mode))

        val apiCall = ApiClient.getDefaultService(DranoLorApi::class.java).switchRoomMic(roomId ?: "", mode, memberId)
        // The api call receives memberId as it is, which may be null, while
        // SwitchMicRequestBuilder gets memberId ?: "", so the handler never sees null even when
        // the request carried none.
        apiCall?.request(init = SwitchMicRequestBuilder(callback, this, roomId, memberId ?: "", mode))
    }

    override fun setMicNature(roomId: String,
                              state: Int,
                              mic_num: Int,
                              callback: ((success: Boolean, data: Any?) -> Unit)?) {
        Log.i("wssObserver", "setMicNature:$roomId state:${state} mic_num:$mic_num")
        val apiCall = ApiClient.getDefaultService(DranoLorApi::class.java).setMicNature(roomId, state, mic_num)
        // MuteMicRequest takes mic_num as its mic position and state as its mute status, so after
        // a success a state of 1 or 2 selects the toast and every outcome is tracked under
        // "api_mute_mic" with these two values.
        apiCall?.request(init = MuteMicRequest(callback, mic_num, state, this))
    }


    override fun lockMic(micMode: Int,
                         micNature: Int,
                         one_id: String,
                         other_id: String,
                         callback: ((success: Boolean, data: Any?) -> Unit)?) {
        // The four arguments go unchanged to getAllRelation, and AllRelationRequest receives this
        // repository for its handlers.
        val apiCall = ApiClient.getDefaultService(DranoLorApi::class.java).getAllRelation(micMode, micNature, one_id, other_id)
        apiCall.request(init = AllRelationRequest(callback, this))
    }


    /** Bans the member from the mic in the current room (the same request as reportRoom). */
    override fun banUser(uid: String?, callback: ((Boolean, Any?) -> Unit)) {
        // The room id comes from DranoLorState.liveRoom at call time; with no live room it is
        // null, and reportRoom then sends an empty string in its place.
        reportRoom(DranoLorState.liveRoom?.id, uid, callback)
    }

    /** Reports the outcome of a mic request (up or down) with where it came from. */
    fun reportMicResult(source: String, action: String, success: Boolean, message: String) {
        // The error text joins source and message with a colon, or is only source when message is
        // empty: source "88" with message "" gives "88", and with "busy" gives "88:busy". Success
        // paths pass "", so they report only the source.
        LiveRoomTracker.trackApiResult(action, success = success, errorMsg = if (message.isEmpty()) source else "$source:$message")
    }

    override fun reportRoom(roomId: String?, studentId: String?, callback: ((success: Boolean, data: Any?) -> Unit)?) {
        Logger2.info(TAG, "banMicOnRoom :: roomId = $roomId， targetId = $studentId")
        // Both null ids become empty strings before setRoomBanMicStatus; RoomActionRequest passes
        // the payload on success, the ApiResult on a server error, and an ApiResult built from the
        // Throwable by the companion onFailureResult on failure.
        val apiCall = ApiClient.getDefaultService(DranoLorApi::class.java).setRoomBanMicStatus(roomId ?: "", studentId ?: "")
        apiCall?.request(init = RoomActionRequest(callback, this))
    }



    override fun uploadRoomImage(room_id: String?,
                                 id: Int?,
                                 images: ArrayList<MultipartBody.Part>?,
                                 callback: ((success: Boolean, data: Any?) -> Unit)?) {
        // A null image list is replaced by an empty ArrayList, so the request is still sent with
        // no parts, while a null id goes through as null.
        val apiCall = ApiClient.getDefaultService(DranoLorApi::class.java).exchangeRoomBg(room_id ?: "", id, images ?: ArrayList())
        // ExchangeResultConfig sends every error code except 20301 to
        // ApiErrorHandler.handleApiError before it calls back, and on failure it passes the raw
        // Throwable.
        apiCall.request(false, ExchangeResultConfig(callback, this))
    }

    override fun selectGamePkMember(roomId: String?,
                                    mic_num: Int?,
                                    uid: String?,
                                    ope: Int?,
                                    unique_id: String?,
                                    callback: ((success: Boolean, data: Any?) -> Unit)?) {
        Logger2.info(TAG, "selectGamePKMember :: roomId = $roomId, mic_num = $mic_num")
        // The call goes to GamePkApi rather than DranoLorApi, with all five values passed through
        // unchanged, nulls included.
        val apiCall = ApiClient.getDefaultService(GamePkApi::class.java).selectGamePkMember(roomId, mic_num, uid, ope, unique_id)
        apiCall?.request(init = SelectGamePkMemberRequest(callback, this))
    }

    /**
     * This second interface signature, with non-null ids, only forwards to selectGamePkMember, so
     * both spellings share one request and one SelectGamePkMemberRequest handler set.
     */
    override fun selectGamePKMember(roomId: String, mic_num: Int?, uid: String, ope: Int?, unique_id: String,
                                    callback: ((Boolean, Any?) -> Unit)?) =
        selectGamePkMember(roomId, mic_num, uid, ope, unique_id, callback)

    override fun sendGift(gift_id: Int?, callback: ((success: Boolean, data: Any?) -> Unit)?) {
        // The gift id is sent to getGiftInfo, and GiftSendRequest passes on the Gift, the
        // ApiResult, or on failure the raw Throwable.
        ApiClient.getDefaultService(DranoLorApi::class.java).getGiftInfo(gift_id).request(init = GiftSendRequest(callback, this))
    }



    fun fetchDranoLorRoom(body: DranoLorRoomBody, callback: ((success: Boolean, data: Any?) -> Unit)?) {
        Logger2.info(TAG, "fetchDranoLorRoom ::\nbody = $body")
        // The whole body is logged before joinIntimateRoom is called; DranoLorRoomRequest gives
        // its failure handler this repository, while its success and error handlers get only the
        // callback.
        val apiCall = ApiClient.getDefaultService(DranoLorApi::class.java).joinIntimateRoom(body)
        apiCall.request(init = DranoLorRoomRequest(callback, this))
    }

    override fun loadMicQueue(callback: ((success: Boolean, data: Any?) -> Unit)?) {
        val apiCall = ApiClient.getDefaultService(DranoLorApi::class.java).getRoomBgInfo()
        // The request is getRoomBgInfo, with no arguments, handled by BackgroundTypedRequestBlock
        // together with this repository.
        apiCall.request(init = BackgroundTypedRequestBlock(callback, this))
    }

    fun exitDranoLorRoom(roomId: String?, callScene: String, callback: ((success: Boolean, data: Any?) -> Unit)?) {
        Logger2.info(TAG, "exitChatRoom :: ")
        Logger2.info(TAG, "quit_room::from ${this}#exitDranoLorRoom")
        // quitRoom gets "" for a null roomId, while QuitRoomRequest gets the original roomId,
        // which may be null, together with the same callScene.
        ApiClient.getDefaultService(DranoLorApi::class.java).quitRoom(roomId ?: "", callScene)
            .request(init = QuitRoomRequest(callback, this, roomId, callScene))
    }

    fun fetchRoomConfig(callback: ((success: Boolean, data: Any?) -> Unit)?) {
        // TwoActivityRequestCallbacks is given only the callback, with no repository, so this path
        // has no access to the repository's failure helpers.
        ApiClient.getDefaultService(DranoLorApi::class.java).getActivityPop().request(init = TwoActivityRequestCallbacks(callback))
    }

    fun fetchRedPacketRainInfo(roomId: Int?, callback: ((success: Boolean, data: Any?) -> Unit)?) {
        Logger2.info(TAG, "fetchRedPacketRainInfo ::\nroomId = $roomId")
        val apiCall = ApiClient.getDefaultService(DranoLorApi::class.java).getRedPacketRainInfo(roomId)
        // A null roomId is passed on to getRedPacketRainInfo as null and is not replaced with a
        // default.
        apiCall.request(init = PacketRainRequestBlock(callback))
    }

    fun fetchRedPacketRainRewardList(roomId: Int?, callback: ((success: Boolean, data: Any?) -> Unit)?) {
        Logger2.info(TAG, "fetchRedPacketRainRewardList ::\nroomId = $roomId")
        val apiCall = ApiClient.getDefaultService(DranoLorApi::class.java).grabRedPacketRain(roomId)
        // The request is grabRedPacketRain, and its answer is handled by PacketRainRequest, which
        // takes only the callback.
        apiCall.request(init = PacketRainRequest(callback))
    }

    fun fetchLiveStatus(callback: ((success: Boolean, data: Any?) -> Unit)?) {
        val apiCall = ApiClient.getDefaultService(DranoLorApi::class.java).getPopBoss()
        // With PopBossRequest only a success carries data; a server error and a thrown failure
        // both reach the callback as (false, null).
        apiCall.request(init = PopBossRequest(callback))
    }

    override fun applyMicNum(roomId: String?,
                             micNum: Int,
                             callback: ((success: Boolean, data: Any?) -> Unit)?) {
        Logger2.info(TAG, "applyMicNum :: roomId = $roomId, mic_num = $micNum")
        // Only a non-null blank id stops the call: roomId "" or "  " returns here without a
        // request and without calling back, while a null roomId passes the check and is sent as
        // "".
        if (roomId != null && roomId.isBlank()) return
        // The second argument is always the constant 1; only the room id and micNum vary.
        val apiCall = ApiClient.getDefaultService(DranoLorApi::class.java).applyRoomMic(roomId ?: "", 1, micNum)
        // UpMicRequest takes roomId as its source, so every reportMicResult for this request
        // starts its error text with the room id, for example "7:full" when room "7" fails with
        // "full".
        apiCall?.request(init = UpMicRequest(callback, this, roomId, micNum))
    }

    override fun exitMic(roomId: String?,
                         userId: String?,
                         callback: ((success: Boolean, data: Any?) -> Unit)?) {
        Logger2.info(TAG, "exitMic :: roomId = $roomId, targetId = $userId")
        val apiCall = ApiClient.getDefaultService(DranoLorApi::class.java).turnOffRoomMic(roomId ?: "", userId)
        // MicDownRequest receives roomId as its mic id and userId as its member id; the room id
        // becomes the source passed to reportMicResult, and the user id goes to the tracker as
        // memberId.
        apiCall?.request(init = MicDownRequest(callback, this, roomId, userId))
    }


    fun fetchRoomStatus(room_id: Int?, callback: ((success: Boolean, data: Any?) -> Unit)?) {
        // The Int id is turned into a String by toString, so 42 becomes "42", and a null id
        // becomes the literal text "null" rather than being skipped.
        ApiClient.getDefaultService(DranoLorApi::class.java).getKnockDoorList(room_id.toString())
                .request(init = QiaomenRequestBlock(callback, this))
    }

    fun handleInvitedJoinRoom(roomId: String?,
                              mode: Int,
                              remark: String?,
                              callback: ((success: Boolean, data: Any?) -> Unit)?) {
        Logger2.info(TAG, "handleInvitedJoinRoom :: roomId = $roomId, type = $mode")
        // The remark may be null and goes on as null; a null roomId becomes "". Server errors are
        // logged under the handleInvitedJoinRoom label in JoinRoomRequest.
        val apiCall = ApiClient.getDefaultService(DranoLorApi::class.java).replyInviteJoin(roomId ?: "", mode, remark)
        apiCall?.request(init = JoinRoomRequest(callback, this))
    }

    fun fetchRoomMemberState(roomId: String?,
                             callback: ((success: Boolean, data: Any?) -> Unit)?) {
        // The request is refreshRoomToken, with "" for a null roomId, and
        // DranoLorTokenRequestBuilder handles the answer with this repository.
        ApiClient.getDefaultService(DranoLorApi::class.java).refreshRoomToken(roomId ?: "").request(init = DranoLorTokenRequestBuilder(callback, this))
    }

    fun fetchRoomMicInfo(roomId: String,
                         level: Int,
                         callback: ((success: Boolean, data: Any?) -> Unit)?) {
        // MidAutumnRequestBlock2 hands on the MidAutumnInfoBean only on success; both server
        // errors and thrown failures become (false, null), so the caller cannot see why the
        // request failed.
        ApiClient.getDefaultService(DranoLorApi::class.java).receiveStarLeagueReward(roomId, level).request(init = MidAutumnRequestBlock2(callback))
    }

    fun jumpMicNum(roomId: String?, micNum: Int, callback: ((success: Boolean, data: Any?) -> Unit)?) {
        Logger2.info(TAG, "jumpMicNum :: roomId = $roomId, mic_num = $micNum")
        val apiCall = ApiClient.getDefaultService(DranoLorApi::class.java).jumpRoomMic(roomId ?: "", micNum)
        // JumpMicRequestBlock receives the target micNum with the callback and this repository.
        apiCall?.request(init = JumpMicRequestBlock(callback, micNum, this))
    }

    /**
     * Builds a fresh ApiResult, fills its error from the Throwable when there is one, shows that
     * message as a toast if it is not blank, logs the result, and always calls back with false.
     */
    private fun handleFailureResult(callback: ((success: Boolean, data: Any?) -> Unit)?, error: Throwable?) {
        val result = ApiResult()
        error?.let {
            // The message comes from ApiErrorHandler.getErrorMessage with the application context;
            // with a null error this block is skipped, so result.error keeps ApiResult's default
            // and no toast is shown.
            result.error = ApiErrorHandler.getErrorMessage(AppContext.applicationContext, error)
            val message = result.error
            if (message.isNullOrBlank().not()) {
                ToastUtils.showToast(message)
            }
        }
        Logger2.info(TAG, "handlerFailureResult ::\nresult = $result")
        // The callback gets false with the ApiResult even when error was null, so callers always
        // receive an ApiResult from this helper, never a Throwable.
        callback?.invoke(false, result)
    }



    fun lockMic(roomId: String?, mode: Int, value: Int, callback: ((success: Boolean, data: Any?) -> Unit)?) {
        Logger2.info(TAG, "lockMic :: roomId = $roomId, type = $mode, mic_num = $value")
        val apiCall = ApiClient.getDefaultService(DranoLorApi::class.java).lockRoomMic(roomId ?: "", mode, value)
        // LockMicRequest takes value, the mic number, before mode, which is the reverse of the
        // order lockRoomMic receives them in.
        apiCall?.request(init = LockMicRequest(callback, value, mode, this))
    }

    override fun inviteMicNum(roomId: String?,
                              userId: String?,
                              micNum: Int,
                              callback: ((success: Boolean, data: Any?) -> Unit)?) {
        val apiCall = ApiClient.getDefaultService(DranoLorApi::class.java).inviteRoomMic(roomId ?: "", userId ?: "", micNum)
        // InviteMicRequestBlock gets no repository; a null userId is sent as "" and the handler is
        // given "" too.
        apiCall?.request(init = InviteMicRequestBlock(callback, micNum, userId ?: ""))
    }

    fun toggleRoomBlock(blocked: Boolean, roomId: String?, callback: ((success: Boolean, data: Any?) -> Unit)?) {
        // blocked true calls joinGroup with FallbackFetchBlock; false calls refuseGroup with
        // MicLockRequestBlock. Both branches send "" for a null roomId.
        if (blocked) {
            ApiClient.getDefaultService(DranoLorApi::class.java).joinGroup(roomId ?: "").request(init = FallbackFetchBlock(callback, this))
        } else {
            ApiClient.getDefaultService(DranoLorApi::class.java).refuseGroup(roomId ?: "").request(init = MicLockRequestBlock(callback, this))
        }
    }

    override fun transferFamily(roomId: String?, callback: ((success: Boolean, data: Any?) -> Unit)?) {
        // BanMicRequest sends the payload on success, but on a thrown failure the callback gets
        // (false, null) with the Throwable dropped.
        ApiClient.getDefaultService(DranoLorApi::class.java).transferFamily(roomId).request(init = BanMicRequest(callback))
    }

    fun fetchCpKeepsake(targetId: String, cb: (success: Boolean, data: KeepsakeSendCpBean?) -> Unit) {
        // This is the one method that subscribes to an Rx source instead of using request; work is
        // subscribed on the io scheduler, no observeOn is applied here, and the results reach cb
        // through KeepsakeSendCpObserver.
        ApiClient.getDefaultService(DranoLorApi::class.java).getKeepsakeCp(targetId).subscribeOn(SchedulerSet.ioScheduler()).subscribe(KeepsakeSendCpObserver(cb))
    }

    fun submitGiftTask(id: String?, target: String, type: Int, taskId: Int?, cb: (success: Boolean, data: String?) -> Unit) {
        // HeartRequestConfig reduces every outcome to a flag plus "": success gives (true, ""),
        // and errors and failures both give (false, ""), so neither the HeartResponse nor any
        // error text reaches cb.
        ApiClient.getDefaultService(DranoLorApi::class.java).roundConsummateHeartTask(id ?: "", target, type, taskId).request(init = HeartRequestConfig(cb))
    }

    fun fetchRoomMembers(roomId: String?, callback: ((success: Boolean, data: Any?) -> Unit)?) {
        // roomId is sent as it is together with the constant 2, and ShareScreenRequest handles the
        // answer with no repository.
        ApiClient.getDefaultService(DranoLorApi::class.java).switchProjectionLive(roomId, 2).request(init = ShareScreenRequest(callback))
    }

    fun applyForMic(request: ApplyRequestBean,
                    callback: ((success: Boolean, data: Any?) -> Unit)?) {
        // The ApplyRequestBean is sent to followMember, and IntegerRequest passes the Int on
        // success, the ApiResult on a server error, or the raw Throwable on failure.
        ApiClient.getDefaultService(DranoLorApi::class.java).followMember(request).request(init = IntegerRequest(callback, this))
    }

    fun getMembersInfo(roomId: String?,
                       uids: List<String>?,
                       type: Int,
                       callback: ((success: Boolean, data: Any?) -> Unit)?) {
        Logger2.info(TAG, "getMembersInfo :: roomId = $roomId, type= $type, mMembersInfoRequestEnd = $mMembersInfoRequestEnd\nuids = $uids")
        // While the flag is false, every call returns at once: nothing is requested and callback
        // is never invoked, so a caller that expects an answer gets none.
        if (mMembersInfoRequestEnd.not()) return
        // Cleared before the request is built; it goes back to true only through
        // setMembersInfoRequestEnd, so if nothing calls that, every later getMembersInfo call is
        // dropped.
        mMembersInfoRequestEnd = false

        // A null roomId becomes "" and a null uid list becomes an empty list, so the request is
        // sent even when no uids are given.
        val apiCall = ApiClient.getDefaultService(DranoLorApi::class.java).getRoomMembersInfo(roomId ?: "", uids ?: emptyList(), type)
        // All three handlers receive this repository and the callback; this uses the onResponse,
        // onError and onFailure builder calls rather than a config object.
        apiCall?.request {
            onResponse(MemberListSuccessCallback(this@DranoLorRoomRepository, callback))
            onError(MemberListResultCallback(this@DranoLorRoomRepository, callback))
            onFailure(MemberListFailureCallback(this@DranoLorRoomRepository, callback))
        }
    }

    override fun changeMicState(roomId: String?, status: Int, callback: ((success: Boolean, data: Any?) -> Unit)?) {
        // The override sends no target id; DranoLorRoomRequest2 handles the answer and is given
        // only the callback.
        ApiClient.getDefaultService(DranoLorApi::class.java).changeMicState(roomId, status).request(init = DranoLorRoomRequest2(callback))
    }

    /** Tells the server the current user left the room's game; callback gets the answer. */
    fun leaveGame(roomId: String?, gameId: Long?, callback: ((success: Boolean, data: Any?) -> Unit)?) {
        // Unlike most methods here, the handlers are inline lambdas: success passes the data, a
        // server error passes the ApiResult, and a failure passes the raw Throwable, with no
        // logging or toast.
        ApiClient.getDefaultService(DranoLorApi::class.java).leaveGame(roomId, gameId).request {
            onSuccess { _, data -> callback?.invoke(true, data) }
            onError { _, result -> callback?.invoke(false, result) }
            onFailure { _, t -> callback?.invoke(false, t) }
        }
    }

    /** Changes the mic state of another member (targetId; null = the current user). */
    fun changeMicState(roomId: String?, status: Int, targetId: String?, callback: ((success: Boolean, data: Any?) -> Unit)?) {
        // Same handler as the two-argument override, but targetId is sent to changeMicState as
        // well, unchanged and possibly null.
        ApiClient.getDefaultService(DranoLorApi::class.java).changeMicState(roomId, status, targetId).request(init = DranoLorRoomRequest2(callback))
    }

    fun fetchRoomDetail(room_id: Int?, callback: ((success: Boolean, data: Any?) -> Unit)?) {
        // As in fetchRoomStatus, the Int goes through toString, so a null room_id is sent as the
        // text "null"; RoomMsgRequest handles the answer with this repository.
        ApiClient.getDefaultService(DranoLorApi::class.java).getTaskRelationProcess(room_id.toString()).request(init = RoomMsgRequest(callback, this))
    }

    fun updatePublicLiveInfo(apply: PublicLiveEditBody, cb: (success: Boolean, data: String) -> Unit) {
        // DranoLorRoomRequest3 gives cb "" on success, the text "DranoLorRoomBean response error:
        // " plus the result on a server error, and the Throwable's toString on failure.
        ApiClient.getDefaultService(DranoLorApi::class.java).editIntimateRoom(apply).request(init = DranoLorRoomRequest3(cb))
    }

    fun fetchRoomSetting(roomId: String, callback: ((success: Boolean, data: Any?) -> Unit)?) {
        // This makes the same getStarLeagueInfo request with the same MidAutumnRequestBlock as
        // queryMidAutumnInfo, so errors and failures arrive as (false, null).
        ApiClient.getDefaultService(DranoLorApi::class.java).getStarLeagueInfo(roomId).request(init = MidAutumnRequestBlock(callback))
    }

    fun handleInvitedMicNum(roomId: String?,
                            accept: Int,
                            micNum: Int,
                            type: Int,
                            callback: ((success: Boolean, data: Any?) -> Unit)?) {
        Logger2.info(TAG, "handleInvitedMicNum :: roomId = $roomId, type = $accept")
        val apiCall = ApiClient.getDefaultService(DranoLorApi::class.java).handleMicInvite(roomId ?: "", accept, micNum, type)
        // InviteMicRequest receives type as its micIndex and accept as its memberIndex, and it
        // sends those values to the tracker under those names.
        apiCall?.request(init = InviteMicRequest(callback, type, accept, this))
    }

    fun toggleRoomMute(muted: Boolean, roomId: String?, callback: ((success: Boolean, data: Any?) -> Unit)?) {
        if (muted) {
            // muted true calls inviteGroupMember through ExchangeRequestConfig, which needs a
            // non-null callback, so a null callback is replaced with an empty lambda and the
            // request is still sent.
            ApiClient.getDefaultService(DranoLorApi::class.java).inviteGroupMember(roomId ?: "").request(init = ExchangeRequestConfig(callback ?: { _, _ -> }, this))
        } else {
            // muted false makes the same refuseGroup request as toggleRoomBlock(false, ...), but
            // here it is handled by PlainRequestBlock.
            ApiClient.getDefaultService(DranoLorApi::class.java).refuseGroup(roomId ?: "").request(init = PlainRequestBlock(callback, this))
        }
    }

    fun changeRoomMode(roomId: String?, mode: Int, callback: ((success: Boolean, data: Any?) -> Unit)?) {
        Logger2.info(TAG, "setRoomMode :: roomId = $roomId, mode = $mode")
        val apiCall = ApiClient.getDefaultService(DranoLorApi::class.java).changeRoomMode(roomId ?: "", mode)
        // SetRoomModeRequest logs server errors under the setRoomMode label and turns a Throwable
        // into an ApiResult through the companion onFailureResult.
        apiCall.request(init = SetRoomModeRequest(callback, this))
    }

    fun fetchGlobalConfig(callback: ((success: Boolean, data: Any?) -> Unit)?) {
        // The request goes to the SelvoFen service; FamilyTaskStatusRequest passes the
        // FamilyTaskStatus on success and (false, null) on both error and failure.
        ApiClient.getDefaultService(SelvoFen::class.java).getTaskStatus().request(init = FamilyTaskStatusRequest(callback))
    }

    fun fetchRoomByShowType(roomId: String?, showType: Int?, callback: ((success: Boolean, data: Any?) -> Unit)?) {
        // A null showType goes on as null, and RawFetchBlock takes only the callback.
        ApiClient.getDefaultService(DranoLorApi::class.java).switchShowType(roomId ?: "", showType).request(init = RawFetchBlock(callback))
    }

    fun inviteFriend(body: DranoLorInviteFriendBody?,
                     callback: ((success: Boolean, data: Any?) -> Unit)?) {
        Logger2.info(TAG, "inviteFriend :: body$body")
        // The body is logged first; then a null body makes the method return through the elvis
        // operator, before any request and without calling back.
        ApiClient.getDefaultService(DranoLorApi::class.java).inviteJoinRoom(body ?: return).request(init = BackgroundRequestBlock(callback, this))
    }

    fun changeRoomBgMember(roomId: String, callback: ((success: Boolean, data: Any?) -> Unit)?) {
        val apiCall = ApiClient.getDefaultService(DranoLorApi::class.java).changeRoomBgMember(roomId)
        // changeRoomBgMember takes a non-null id, and ApiFetchBlock handles the answer with this
        // repository.
        apiCall.request(init = ApiFetchBlock(callback, this))
    }

    fun getRoomInfo(roomId: String?, callback: ((success: Boolean, data: Any?) -> Unit)?) {
        // roomId is passed on even when it is null; RawFetchBlock handles the answer as in
        // fetchRoomByShowType.
        ApiClient.getDefaultService(DranoLorApi::class.java).getRoomInfo(roomId).request(init = RawFetchBlock(callback))
    }

    fun fetchByType(type: Int, callback: ((success: Boolean, data: Any?) -> Unit)?) {
        // The Int type is sent as text, so 3 becomes "3", and ApiFetchBlock handles the answer as
        // in changeRoomBgMember.
        ApiClient.getDefaultService(DranoLorApi::class.java).getActivityPopByType(type.toString()).request(init = ApiFetchBlock(callback, this))
    }

    /** LiveRoomApi's mic status (1 lock, 2 ban, 3 unban, 4/5 manager seat): the mic lock call, status as its type. */
    override fun setMicStatus(roomId: String, micNum: Int, status: Int, callback: (Boolean, Any?) -> Unit) =
        lockMic(roomId, status, micNum, callback)

    /** LiveRoomApi's background change by item id (BackgroundPresenter): the same call as changeRoomBg. */
    override fun queryMemberInfo(room_id: String, id: Int?, callback: (Boolean, Any?) -> Unit) =
        changeRoomBg(room_id, id, callback)

    override fun changeRoomBg(room_id: String?, id: Int?, callback: ((success: Boolean, data: Any?) -> Unit)?) {
        // A null room_id becomes ""; PlainRequestBlock gives the payload, the ApiResult, or the
        // raw Throwable.
        ApiClient.getDefaultService(DranoLorApi::class.java).changeRoomBg(room_id ?: "", id).request(init = PlainRequestBlock(callback, this))
    }

    override fun sendChatMessage(msgBean: PublicLiveChatMsgBean, callback: ((success: Boolean, data: Any?) -> Unit)?) {
        Logger2.info(TAG, "sendChatMessage :: ")
        // The send is handled by ChatMessageRequest; SendChatMessageRequest, with its logged error
        // path, is not used here.
        ApiClient.getDefaultService(DranoLorApi::class.java).sendRoomMsg(msgBean).request(init = ChatMessageRequest(callback, this))
    }

    /** The room's activity banner (PublicLiveViewModel.loadBanner); BannerFetchBlock hands on the data. */
    fun fetchActivityBanner(roomId: String, callback: ((success: Boolean, data: Any?) -> Unit)?) {
        // roomId is non-null here and is sent unchanged to getActivityBanner.
        ApiClient.getDefaultService(DranoLorApi::class.java).getActivityBanner(roomId).request(init = BannerFetchBlock(callback))
    }

    /** Closes the room (no reason code, unlike the host-activity monitor's low-quality close). */
    fun closeRoom(roomId: String?, callback: ((success: Boolean, data: Any?) -> Unit)?) {
        // The second argument to closeRoom is always null here; the room id gets "" when it is
        // null.
        ApiClient.getDefaultService(DranoLorApi::class.java).closeRoom(roomId ?: "", null).request(init = PlainRequestBlock(callback, this))
    }

    /** The api event as the request callbacks report it (url = the room id, state = success). */
    fun trackLiveEventFrom(url: String, api: String, state: Boolean, errorCode: String = "", extra: String = "") {
        // With errorCode and extra left at their default "", trackLiveEvent adds neither the error
        // nor the message field to the event.
        trackLiveEvent(url, api, state, errorCode, extra)
    }

    fun setMembersInfoRequestEnd(end: Boolean) {
        // The only setter for the flag that gates getMembersInfo; passing true lets the next
        // getMembersInfo call send a request.
        mMembersInfoRequestEnd = end
    }

    private fun trackLiveEvent(roomId: String?,
                               contentType: String?,
                               success: Boolean,
                               error: String = "",
                               message: String = "") {
        // When ServiceLocator has no MomentTracker, the apply block is skipped and no event is
        // recorded.
        ServiceLocator.get(MomentTracker::class.java)?.apply {
            val event = TrackEvent("app_event_live")
            event.put("event_type", "api")
            event.put("content_type", contentType)
            event.put("room_id", roomId)
            event.put("success", success)
            // Blank values are left out of the event: error "" or "  " adds no error field, while
            // "E1" adds error = "E1".
            if (error.isBlank().not()) event.put("error", error)
            if (message.isBlank().not()) event.put("message", message)
            track(event)
        }
    }


    /**
     * Used as the success handler of RoomActionRequest; it hands the raw response to the callback
     * as data.
     */
    class BanMicSuccessCallback(val callback: ((Boolean, Any?) -> Unit)?) :
        Function2<ApiCall<ResponseBaseBean<Any?>>, Any?, Unit> {

        override fun invoke(call: ApiCall<ResponseBaseBean<Any?>>, response: Any?) {
            callback?.invoke(true, response)
        }
    }

    class BanMicResultCallback(
        val repo: DranoLorRoomRepository,
        val callback: ((Boolean, Any?) -> Unit)?
    ) : Function2<ApiCall<ResponseBaseBean<Any?>>, ApiResult?, Unit> {

        override fun invoke(call: ApiCall<ResponseBaseBean<Any?>>, result: ApiResult?) {
            // The log line uses the banMicOnRoom label whichever request this handler serves; the
            // ApiResult itself is passed to the callback.
            Logger2.info(repo.TAG, "banMicOnRoom ::\nresult = $result")
            callback?.invoke(false, result)
        }
    }

    /**
     * The three handlers share the mic position and mute status, so every outcome is tracked under
     * "api_mute_mic" with the same pair of values.
     */
    class MuteMicRequest(
        val callback: ((Boolean, Any?) -> Unit)?,
        val micPosition: Int,
        val muteStatus: Int,
        val repo: DranoLorRoomRepository,
    ) : Function1<CallbackBuilder<String?>, Unit> {

        override fun invoke(builder: CallbackBuilder<String?>) {
            builder.onResponse(MuteMicSuccess(callback, micPosition, muteStatus))
            builder.onError(MuteMicErrorCallback(callback, micPosition, muteStatus))
            // Only the failure handler needs the repository, because it reports through the member
            // onFailureResult.
            builder.onFailure(MuteMicFailure(repo, callback, micPosition, muteStatus))
        }

        class MuteMicSuccess(
            val callback: ((Boolean, Any?) -> Unit)?,
            val micPosition: Int,
            val muteStatus: Int,
        ) : Function2<ApiCall<ResponseBaseBean<String?>>, String?, Unit> {

            override fun invoke(call: ApiCall<ResponseBaseBean<String?>>, response: String?) {
                // The callback runs first; the toast is then queued through MainDispatcher with a
                // delay of 0 rather than shown inline, and the success is tracked last.
                callback?.invoke(true, response)
                // 吐司提示闭麦位状态
                MainDispatcher.initDelayed(0, MuteMicToastRunnable(muteStatus))
                LiveRoomTracker.trackMicAction("api_mute_mic", micPosition, muteStatus = muteStatus, success = true)
            }

            class MuteMicToastRunnable(val muteStatus: Int) : Function0<Unit> {

                override fun invoke() {
                    // Status 1 and status 2 each show their own fixed toast; any other status,
                    // such as 0 or 3, shows nothing.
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
                call: ApiCall<ResponseBaseBean<String?>>,
                result: ApiResult?
            ) {
                callback?.invoke(false, result)
                // A null result or a null error text is tracked as failReason "", so the event is
                // recorded even when nothing explains the error.
                LiveRoomTracker.trackMicAction("api_mute_mic", micPosition, muteStatus = muteStatus, success = false, failReason = result?.error ?: "")
            }
        }

        class MuteMicFailure(
            val repo: DranoLorRoomRepository,
            val callback: ((Boolean, Any?) -> Unit)?,
            val micPosition: Int,
            val muteStatus: Int
        ) : Function2<ApiCall<ResponseBaseBean<String?>>, Throwable?, Unit> {

            override fun invoke(call: ApiCall<ResponseBaseBean<String?>>, t: Throwable?) {
                // This calls the member onFailureResult, so the callback gets the raw Throwable as
                // data, not an ApiResult; the tracker gets the Throwable's toString as failReason.
                repo.onFailureResult(callback, t)
                LiveRoomTracker.trackMicAction("api_mute_mic", micPosition, muteStatus = muteStatus, success = false, failReason = "${t}")
            }
        }
    }

    /**
     * Used only by transferFamily; the error path is delegated to RoomFailureCallback, while
     * success and failure are handled by the two nested classes.
     */
    class BanMicRequest(
        val callback: ((Boolean, Any?) -> Unit)?,
    ) : Function1<CallbackBuilder<Any?>, Unit> {

        override fun invoke(builder: CallbackBuilder<Any?>) {
            builder.onResponse(BanMicSuccess(callback))
            builder.onError(RoomFailureCallback(callback))
            builder.onFailure(BanMicFailure(callback))
        }

        class BanMicSuccess(val callback: ((Boolean, Any?) -> Unit)?) :
            Function2<ApiCall<ResponseBaseBean<Any?>>, Any?, Unit> {

            override fun invoke(call: ApiCall<ResponseBaseBean<Any?>>, response: Any?) {
                callback?.invoke(true, response)
            }
        }

        class BanMicFailure(val callback: ((Boolean, Any?) -> Unit)?) :
            Function2<ApiCall<ResponseBaseBean<Any?>>, Throwable?, Unit> {

            override fun invoke(call: ApiCall<ResponseBaseBean<Any?>>, throwable: Throwable?) {
                // The Throwable is dropped, so on failure a caller sees only (false, null) and
                // cannot tell a network failure from a server error.
                callback?.invoke(false, null)
            }
        }
    }

    /**
     * Used by fetchGlobalConfig; whatever goes wrong, the caller receives only false with null,
     * and only a success carries a FamilyTaskStatus.
     */
    class FamilyTaskStatusRequest(
        val callback: ((Boolean, Any?) -> Unit)?
    ) : Function1<CallbackBuilder<FamilyTaskStatus?>, Unit> {

        override fun invoke(builder: CallbackBuilder<FamilyTaskStatus?>) {
            builder.onResponse(FamilyTaskSuccess(callback))
            builder.onError(FamilyTaskErrorCallback(callback))
            builder.onFailure(FamilyTaskFailure(callback))
        }

        class FamilyTaskSuccess(
            val callback: ((Boolean, Any?) -> Unit)?
        ) :
            Function2<ApiCall<ResponseBaseBean<FamilyTaskStatus?>>, FamilyTaskStatus?, Unit> {

            override fun invoke(
                call: ApiCall<ResponseBaseBean<FamilyTaskStatus?>>,
                status: FamilyTaskStatus?
            ) {
                callback?.invoke(true, status)
            }
        }

        class FamilyTaskErrorCallback(
            val callback: ((Boolean, Any?) -> Unit)?
        ) : Function2<ApiCall<ResponseBaseBean<FamilyTaskStatus?>>, ApiResult?, Unit> {

            override fun invoke(
                call: ApiCall<ResponseBaseBean<FamilyTaskStatus?>>,
                result: ApiResult?
            ) {
                // The ApiResult is dropped, so a server error reaches the caller as (false, null),
                // just like a thrown failure.
                callback?.invoke(false, null)
            }
        }

        class FamilyTaskFailure(
            val callback: ((Boolean, Any?) -> Unit)?
        ) : Function2<ApiCall<ResponseBaseBean<FamilyTaskStatus?>>, Throwable?, Unit> {

            override fun invoke(
                call: ApiCall<ResponseBaseBean<FamilyTaskStatus?>>,
                throwable: Throwable?
            ) {
                callback?.invoke(false, null)
            }
        }
    }

    companion object {
        // Shared handler for requests that failed with an exception
        private fun onFailureResult(repository: DranoLorRoomRepository, callback: ((Boolean, Any?) -> Unit)?, t: Throwable) {
            // Logs the full stack trace at error level before calling back, unlike the member
            // onFailureResult, which logs nothing.
            Logger2.error(repository.TAG, "onFailureResult: " + android.util.Log.getStackTraceString(t))
            // Wraps the Throwable in a new ApiResult with code 0 and error set to its toString: an
            // IOException("timeout") arrives as code 0 and error "java.io.IOException: timeout".
            callback?.let { it(false, ApiResult().apply { code = 0; error = t.toString() }) }
        }
    }


    /**
     * The builder is set up through the setOn methods; only the response handler forwards data,
     * and both error paths report (false, null).
     */
    internal class PopBossRequest(private val callback: ((Boolean, Any?) -> Unit)?) : Function1<CallbackBuilder<PopBossData?>, Unit> {
        override fun invoke(ex: CallbackBuilder<PopBossData?>) {
            ex.setOnResponse(PopBossSuccess(callback))
            ex.setOnError(PopBossFailure(callback))
            ex.setOnFailure(PopBossError(callback))
        }

        internal class PopBossSuccess(private val callback: ((Boolean, Any?) -> Unit)?) : Function2<ApiCall<ResponseBaseBean<PopBossData?>>, PopBossData?, Unit> {
            override fun invoke(call: ApiCall<ResponseBaseBean<PopBossData?>>, data: PopBossData?) {
                callback?.let { it(true, data) }
            }
        }

        internal class PopBossFailure(private val callback: ((Boolean, Any?) -> Unit)?) : Function2<ApiCall<ResponseBaseBean<PopBossData?>>, ApiResult?, Unit> {
            override fun invoke(call: ApiCall<ResponseBaseBean<PopBossData?>>, result: ApiResult?) {
                callback?.let { it(false, null) }
            }
        }

        internal class PopBossError(private val callback: ((Boolean, Any?) -> Unit)?) : Function2<ApiCall<ResponseBaseBean<PopBossData?>>, Throwable, Unit> {
            override fun invoke(call: ApiCall<ResponseBaseBean<PopBossData?>>, t: Throwable) {
                callback?.let { it(false, null) }
            }
        }
    }

    /**
     * Success passes the data, a server error is logged and passed as the ApiResult, and a failure
     * goes to the companion onFailureResult.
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
            Function2<ApiCall<ResponseBaseBean<Any?>>, ApiResult?, Unit> {
            override fun invoke(call: ApiCall<ResponseBaseBean<Any?>>, result: ApiResult?) {
                Logger2.info(repository.TAG, "setRoomMode ::\nresult = $result")
                callback?.let { it(false, result) }
            }
        }

        internal class SetRoomModeError(val repository: DranoLorRoomRepository, private val callback: ((Boolean, Any?) -> Unit)?) :
            Function2<ApiCall<ResponseBaseBean<Any?>>, Throwable, Unit> {
            override fun invoke(call: ApiCall<ResponseBaseBean<Any?>>, t: Throwable) {
                // With three arguments the call resolves to the companion's private
                // onFailureResult, so the callback gets an ApiResult with code 0 rather than the
                // Throwable.
                onFailureResult(repository, callback, t)
            }
        }
    }

    /**
     * Same routing as SetRoomModeRequest, with server errors logged under the selectGamePKMember
     * label.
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
            Function2<ApiCall<ResponseBaseBean<Any?>>, ApiResult?, Unit> {
            override fun invoke(call: ApiCall<ResponseBaseBean<Any?>>, result: ApiResult?) {
                Logger2.info(repository.TAG, "selectGamePKMember ::\nresult = $result")
                callback?.let { it(false, result) }
            }
        }

        internal class SelectGamePkMemberError(val repository: DranoLorRoomRepository, private val callback: ((Boolean, Any?) -> Unit)?) :
            Function2<ApiCall<ResponseBaseBean<Any?>>, Throwable, Unit> {
            override fun invoke(call: ApiCall<ResponseBaseBean<Any?>>, t: Throwable) {
                // The three-argument companion version is used here too, so the failure arrives as
                // an ApiResult with code 0 and the Throwable's text as its error.
                onFailureResult(repository, callback, t)
            }
        }
    }

    /**
     * The success and error handlers are reused from BanMicSuccessCallback and
     * BanMicResultCallback; only the failure handler is nested here.
     */
    internal class RoomActionRequest(private val callback: ((Boolean, Any?) -> Unit)?, val repository: DranoLorRoomRepository) :
        Function1<CallbackBuilder<Any?>, Unit> {
        override fun invoke(ex: CallbackBuilder<Any?>) {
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


    /**
     * Used by fetchDranoLorRoom; only the failure handler is given the repository.
     */
    class DranoLorRoomRequest(
        private val callback: ((Boolean, Any?) -> Unit)?, 
        private val repository: DranoLorRoomRepository
    ) : Function1<CallbackBuilder<DranoLorRoom?>, Unit> {
        override fun invoke(builder: CallbackBuilder<DranoLorRoom?>) {
            builder.setOnResponse(DranoLorRoomSuccessCallback(callback))
            builder.setOnError(DranoLorRoomErrorCallback(callback))
            builder.setOnFailure(DranoLorRoomFailureCallback(repository, callback))
        }
    }


    /**
     * Typed to a non-null PublicLiveChatMsgBean payload; server errors are logged under the
     * sendChatMessage label before the ApiResult is passed on.
     */
    class SendChatMessageRequest(
        private val callback: ((Boolean, Any?) -> Unit)?, 
        private val repository: DranoLorRoomRepository
    ) : Function1<CallbackBuilder<PublicLiveChatMsgBean>, Unit> {
        override fun invoke(builder: CallbackBuilder<PublicLiveChatMsgBean>) {
            builder.setOnResponse(ChatSendSuccessHandler(callback))
            builder.setOnError(ChatSendFailureHandler(repository, callback))
            builder.setOnFailure(ChatSendErrorHandler(repository, callback))
        }
        
        class ChatSendSuccessHandler(private val callback: ((Boolean, Any?) -> Unit)?) : 
            Function2<ApiCall<ResponseBaseBean<PublicLiveChatMsgBean>>, PublicLiveChatMsgBean?, Unit> {
            override fun invoke(call: ApiCall<ResponseBaseBean<PublicLiveChatMsgBean>>, result: PublicLiveChatMsgBean?) {
                callback?.invoke(true, result)
            }
        }
        
        class ChatSendFailureHandler(
            private val repository: DranoLorRoomRepository, 
            private val callback: ((Boolean, Any?) -> Unit)?
        ) : Function2<ApiCall<ResponseBaseBean<PublicLiveChatMsgBean>>, ApiResult?, Unit> {
            override fun invoke(call: ApiCall<ResponseBaseBean<PublicLiveChatMsgBean>>, apiResult: ApiResult?) {
                Logger2.info(repository.TAG, "sendChatMessage ::\nresult = $apiResult")
                callback?.invoke(false, apiResult)
            }
        }
        
        class ChatSendErrorHandler(
            private val repository: DranoLorRoomRepository, 
            private val callback: ((Boolean, Any?) -> Unit)?
        ) : Function2<ApiCall<ResponseBaseBean<PublicLiveChatMsgBean>>, Throwable, Unit> {
            override fun invoke(call: ApiCall<ResponseBaseBean<PublicLiveChatMsgBean>>, exception: Throwable) {
                // The member onFailureResult is used, so the exception itself is the callback's
                // data.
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
    ) : Function1<CallbackBuilder<Any?>, Unit> {
        /**
         * Each handler gets the room id as source and the mic position, so the caller's callback,
         * reportMicResult and the tracker all hear of every outcome.
         */
        override fun invoke(builder: CallbackBuilder<Any?>) {
            builder.setOnResponse(UpMicSuccessHandler(callback, repository, source, micPosition))
            builder.setOnError(UpMicFailureHandler(repository, callback, source, micPosition))
            builder.setOnFailure(UpMicErrorHandler(repository, callback, source, micPosition))
        }
        
        class UpMicSuccessHandler(
            private val callback: ((Boolean, Any?) -> Unit)?,
            private val repository: DranoLorRoomRepository, 
            private val source: String?,
            private val micPosition: Int
        ) : Function2<ApiCall<ResponseBaseBean<Any?>>, Any?, Unit> {
            override fun invoke(call: ApiCall<ResponseBaseBean<Any?>>, result: Any?) {
                callback?.invoke(true, result)
                // Each outcome makes two tracker calls: reportMicResult under the action "upMic"
                // with source-based text, then trackApiResult under "api_up_mic" with the mic
                // position.
                repository.reportMicResult(source ?: "", "upMic", true, "")
                LiveRoomTracker.trackApiResult("api_up_mic", micPosition, success = true)
            }
        }
        
        class UpMicFailureHandler(
            private val repository: DranoLorRoomRepository, 
            private val callback: ((Boolean, Any?) -> Unit)?,
            private val source: String?,
            private val micPosition: Int
        ) : Function2<ApiCall<ResponseBaseBean<Any?>>, ApiResult?, Unit> {
            override fun invoke(call: ApiCall<ResponseBaseBean<Any?>>, apiResult: ApiResult?) {
                Logger2.info(repository.TAG, "applyOrCancelMic ::\nresult = $apiResult")
                callback?.invoke(false, apiResult)
                // The ApiResult's error text, or "" when it is missing, goes into both tracker
                // calls, while the callback gets the whole ApiResult.
                repository.reportMicResult(source ?: "", "upMic", false, apiResult?.error ?: "")
                LiveRoomTracker.trackApiResult("api_up_mic", micPosition, success = false, errorMsg = apiResult?.error ?: "")
            }
        }
        
        class UpMicErrorHandler(
            private val repository: DranoLorRoomRepository, 
            private val callback: ((Boolean, Any?) -> Unit)?,
            private val source: String?, 
            private val micPosition: Int
        ) : Function2<ApiCall<ResponseBaseBean<Any?>>, Throwable, Unit> {
            override fun invoke(call: ApiCall<ResponseBaseBean<Any?>>, exception: Throwable) {
                // The callback gets the raw exception through the member onFailureResult, while
                // both tracker calls get its toString.
                repository.onFailureResult(callback, exception)
                repository.reportMicResult(source ?: "", "upMic", false, exception.toString())
                LiveRoomTracker.trackApiResult("api_up_mic", micPosition, success = false, errorMsg = exception.toString())
            }
        }
    }
    
    class RoomFetchSuccessHandler(private val callback: ((Boolean, Any?) -> Unit)?) : 
        Function2<ApiCall<ResponseBaseBean<DranoLorRoom>>, DranoLorRoom?, Unit> {
        /**
         * Takes only the callback and hands the DranoLorRoom on as data.
         */
        override fun invoke(call: ApiCall<ResponseBaseBean<DranoLorRoom>>, result: DranoLorRoom?) {
            callback?.invoke(true, result)
        }
    }
    
    class RoomFetchFailureHandler(private val callback: ((Boolean, Any?) -> Unit)?) : 
        Function2<ApiCall<ResponseBaseBean<DranoLorRoom>>, ApiResult?, Unit> {
        override fun invoke(call: ApiCall<ResponseBaseBean<DranoLorRoom>>, apiResult: ApiResult?) {
            // The ApiResult is dropped, so a server error reaches the caller only as (false,
            // null).
            callback?.invoke(false, null)
        }
    }
    
    class RoomFetchErrorHandler(private val callback: ((Boolean, Any?) -> Unit)?) : 
        Function2<ApiCall<ResponseBaseBean<DranoLorRoom>>, Throwable, Unit> {
        override fun invoke(call: ApiCall<ResponseBaseBean<DranoLorRoom>>, exception: Throwable) {
            // A thrown failure is also reported as (false, null), so it looks the same to the
            // caller as a server error.
            callback?.invoke(false, null)
        }
    }


    fun getQiaomenMembers(memberId: String = "", callback: ((Boolean, Any?) -> Unit)?) {
        // This makes the same getKnockDoorList request and uses the same QiaomenRequestBlock as
        // fetchRoomStatus, but with a member id string instead of a room id; the default argument
        // is passed through unchanged.
        ApiClient.getDefaultService(DranoLorApi::class.java).getKnockDoorList(memberId).request(init = QiaomenRequestBlock(callback, this))
    }

    /**
     * The list of members is passed on as it is, server errors pass the ApiResult, and failures
     * pass the raw Throwable through the member onFailureResult.
     */
    private class QiaomenRequestBlock(private val callback: ((Boolean, Any?) -> Unit)?, private val repository: DranoLorRoomRepository): (CallbackBuilder<List<QiaomenMember?>>) -> Unit {

        override fun invoke(it: CallbackBuilder<List<QiaomenMember?>>) {
            it.setOnResponse { _, data ->
                callback?.invoke(true, data)
            }
            it.setOnError { _, result ->
                callback?.invoke(false, result)
            }
            it.setOnFailure { _, e ->
                repository.onFailureResult(callback, e)
            }
        }
    }

    internal fun getMembers(callback: ((Boolean, Any?) -> Unit)?) {
        // The list type is fixed at 0, so this asks for the same list as fetchRoomListByType(0).
        ApiClient.getDefaultService(DranoLorApi::class.java).getHiUserList(0).request(init = MemberRequestBlock(callback, this))
    }

    /** The members to greet of the find-guest dialog: find_female 1 looks for women, 0 for men. */
    fun fetchRoomListByType(findFemale: Int, callback: ((Boolean, Any?) -> Unit)?) {
        ApiClient.getDefaultService(DranoLorApi::class.java).getHiUserList(findFemale).request(init = MemberRequestBlock(callback, this))
    }

    /**
     * Shared by getMembers and fetchRoomListByType; the MemberWrapper goes to the callback
     * unchanged.
     */
    private class MemberRequestBlock(private val callback: ((Boolean, Any?) -> Unit)?, private val repository: DranoLorRoomRepository): (CallbackBuilder<MemberWrapper?>) -> Unit {

        override fun invoke(it: CallbackBuilder<MemberWrapper?>) {
            it.setOnResponse { _, data ->
                callback?.invoke(true, data)
            }

            it.setOnError { _, result ->
                callback?.invoke(false, result)
            }

            it.setOnFailure { _, e ->
                repository.onFailureResult(callback, e)
                // onFailureResult alone reports the failure to callback, as in getQiaomenMembers.
            }
        }
    }

    fun sayHi(memberId: String, callback: ((Boolean, Any?) -> Unit)?) {
        // The single id is wrapped in a one-element list and sent with the constant 0.
        ApiClient.getDefaultService(DranoLorApi::class.java).sayHiToIds(listOf(memberId), 0).request(init = SayHiRequestBlock(callback, this))
    }

    /**
     * Shared by sayHi and setRoomMode, so both report a SayHiResultBean on success and the raw
     * Throwable on failure.
     */
    private class SayHiRequestBlock(private val callback: ((Boolean, Any?) -> Unit)?, private val repository: DranoLorRoomRepository): (CallbackBuilder<SayHiResultBean?>) -> Unit {

        override fun invoke(it: CallbackBuilder<SayHiResultBean?>) {
            it.setOnResponse { _, data ->
                callback?.invoke(true, data)
            }

            it.setOnError { _, result ->
                callback?.invoke(false, result)
            }

            it.setOnFailure { _, e ->
                repository.onFailureResult(callback, e)
                // As in getMembers, only onFailureResult reports the failure.
            }
        }
    }

    fun queryMidAutumnInfo(liveId: String,  callback: ((Boolean, Any?) -> Unit)?) {
        // Same request and handler as fetchRoomSetting; only the parameter name differs.
        ApiClient.getDefaultService(DranoLorApi::class.java).getStarLeagueInfo(liveId).request(init = MidAutumnRequestBlock(callback))
    }

    /**
     * Private, and only success carries data: an error and a failure both become (false, null).
     */
    private class MidAutumnRequestBlock(private val callback: ((Boolean, Any?) -> Unit)?): (CallbackBuilder<MidAutumnInfoBean?>) -> Unit {

        override fun invoke(it: CallbackBuilder<MidAutumnInfoBean?>) {
            it.setOnResponse { _, data ->
                callback?.invoke(true, data)
            }

            it.setOnError { _, result ->
                callback?.invoke(false, null)
            }

            it.setOnFailure { _, e ->
                callback?.invoke(false, null)
            }
        }
    }


    ////////////////////////////////                                    请求API方法
    class MidAutumnRequestBlock2(
            private val callback: ((Boolean, Any?) -> (Unit))?
    ) : Function1<CallbackBuilder<MidAutumnInfoBean?>, Unit> {
        /**
         * Behaves the same as MidAutumnRequestBlock but is public and uses the onResponse, onError
         * and onFailure builder calls; only fetchRoomMicInfo uses it here.
         */
        override fun invoke(request: CallbackBuilder<MidAutumnInfoBean?>) {
            request.onResponse { call, response ->
                callback?.invoke(true, response)
            }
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
    ) : Function2<ApiCall<ResponseBaseBean<String?>>, ApiResult?, Unit> {
        /**
         * Logs the lockMic result, passes the ApiResult to the callback, and then tracks the
         * failure with its error text.
         */
        override fun invoke(call: ApiCall<ResponseBaseBean<String?>>, result: ApiResult?) {
            val tag = repo.TAG
            Logger2.info(tag, "lockMic ::\n" +
                    "result = $result")
            callback?.invoke(false, result)
            // A missing result or error text is tracked as "", so the failure event is still
            // recorded.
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
    ) : Function2<ApiCall<ResponseBaseBean<String?>>, String?, Unit> {
        /**
         * It delegates to onSuccess, so a success reported through either entry point calls back
         * and is tracked in the same way.
         */
        override fun invoke(call: ApiCall<ResponseBaseBean<String?>>, response: String?) {
            onSuccess(call, response)
        }

        fun onSuccess(call: ApiCall<ResponseBaseBean<String?>>, response: String?) {
            // The callback runs before the tracker, and the success event carries the same
            // position and count as the error event.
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
        /**
         * Same routing as PlainRequestBlock; used for the unblock branch of toggleRoomBlock.
         */
        override fun invoke(request: CallbackBuilder<Any?>) {
            request.onResponse { call, response ->
                callback?.invoke(true, response)
            }
            request.onError { call, result ->
                callback?.invoke(false, result)
            }
            request.onFailure { call, t ->
                repo.onFailureResult(callback, t)
            }
        }
    }

    /** The chat message send: like PlainRequestBlock, typed to the message the server echoes. */
    class ChatMessageRequest(
            private val callback: ((Boolean, Any?) -> (Unit))?,
            private val repo: DranoLorRoomRepository
    ) : Function1<CallbackBuilder<PublicLiveChatMsgBean?>, Unit> {
        override fun invoke(request: CallbackBuilder<PublicLiveChatMsgBean?>) {
            request.onResponse { _, response -> callback?.invoke(true, response) }
            request.onError { _, result -> callback?.invoke(false, result) }
            // The member onFailureResult passes the raw Throwable to the callback as data.
            request.onFailure { _, t -> repo.onFailureResult(callback, t) }
        }
    }

    class PlainRequestBlock(
            private val callback: ((Boolean, Any?) -> (Unit))?,
            private val repo: DranoLorRoomRepository
    ) : Function1<CallbackBuilder<Any?>, Unit> {
        /**
         * The general handler for requests with an Any payload: payload on success, ApiResult on a
         * server error, raw Throwable on failure, with no logging.
         */
        override fun invoke(request: CallbackBuilder<Any?>) {
            request.onResponse { call, response ->
                callback?.invoke(true, response)
            }
            request.onError { call, result ->
                callback?.invoke(false, result)
            }
            request.onFailure { call, t ->
                repo.onFailureResult(callback, t)
            }
        }
    }



    /**
     * Error callback of the live room request: reports failure with the error text, or "" when there is none.
     */
    internal class DranoLorRoomResponse(val callback: (success: Boolean, errorMsg: String) -> Unit) :
        (ApiCall<ResponseBaseBean<DranoLorRoom>>, ApiResult?) -> Unit {
        override fun invoke(call: ApiCall<ResponseBaseBean<DranoLorRoom>>, result: ApiResult?) {
            callback(false, result?.error ?: "")
        }
    }

    /**
     * The Gift goes to onResult on success, the ApiResult on a server error, and the raw Throwable
     * through the member onFailureResult on failure.
     */
    internal class GiftSendRequest(
        private val onResult: ((Boolean, Any?) -> Unit)?,
        private val repo: DranoLorRoomRepository
    ) : (CallbackBuilder<Gift?>) -> Unit {
        override fun invoke(builder: CallbackBuilder<Gift?>) {
            builder.setOnResponse { _, bean ->
                onResult?.invoke(true, bean)
            }
            builder.setOnError { _, error ->
                onResult?.invoke(false, error)
            }
            builder.setOnFailure { _, error ->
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
    ) : (CallbackBuilder<String?>) -> Unit {
        override fun invoke(builder: CallbackBuilder<String?>) {
            builder.setOnResponse { _, bean ->
                onResult?.invoke(true, bean)
                // The callback runs before the tracker call in all three branches, and every
                // branch tracks "api_handle_invite_mic" with the same two indices.
                LiveRoomTracker.trackApiEvent(
                    "api_handle_invite_mic",
                    micIndex, memberIndex = memberIndex, success = true
                )
            }
            builder.setOnError { _, result ->
                Logger2.info(repo.TAG, "handleInvitedMic ::\nresult = $result")
                onResult?.invoke(false, result)
                LiveRoomTracker.trackApiEvent(
                    "api_handle_invite_mic",
                    micIndex, memberIndex = memberIndex,
                    success = false, errorMsg = result?.error ?: ""
                )
            }
            // On failure the caller gets the raw Throwable, and the tracker gets its toString as
            // errorMsg.
            builder.setOnFailure { _, error ->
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
        (CallbackBuilder<String?>) -> Unit {
        /**
         * Only the error branch logs, under the handleInvitedJoinRoom label; a failure goes
         * through the member onFailureResult, so the callback gets the Throwable.
         */
        override fun invoke(builder: CallbackBuilder<String?>) {
            builder.setOnResponse { _, bean ->
                onResult?.invoke(true, bean)
            }
            builder.setOnError { _, result ->
                Logger2.info(repo.TAG, "handleInvitedJoinRoom ::\nresult = $result")
                onResult?.invoke(false, result)
            }
            builder.setOnFailure { _, error ->
                repo.onFailureResult(onResult, error)
            }
        }
    }




    /** 下麦回调 */
    class MicDownRequest(
        private val onResult: ((Boolean, Any?) -> Unit)?,
        private val repo: DranoLorRoomRepository,
        private val micId: String?,
        private val memberId: String?
    ) : (CallbackBuilder<String?>) -> Unit {
        override fun invoke(builder: CallbackBuilder<String?>) {
            builder.setOnResponse { _, response ->
                onResult?.invoke(true, response)
                // micId is the room id that exitMic passed in, so reportMicResult uses the room id
                // as its source under the action "downMic".
                repo.reportMicResult(micId ?: "", "downMic", true, "")
                // 埋点：API请求成功
                LiveRoomTracker.trackApiResult(
                    api = "api_down_mic",
                    memberId = memberId,
                    success = true
                )
            }
            builder.setOnError { _, result ->
                Logger.info(repo.TAG, "exitMic ::\nresult = $result")
                onResult?.invoke(false, result)
                repo.reportMicResult(micId ?: "", "downMic", false, result?.error ?: "")
                // 埋点：API请求失败
                LiveRoomTracker.trackApiResult(
                    api = "api_down_mic",
                    memberId = memberId,
                    success = false,
                    error = result?.error ?: ""
                )
            }
            // On failure the caller gets the raw error, while both tracker calls get its toString.
            builder.setOnFailure { _, err -> 
                repo.onFailureResult(onResult, err)
                repo.reportMicResult(micId ?: "", "downMic", false, err.toString())
                // 埋点：API请求失败
                LiveRoomTracker.trackApiResult(
                    api = "api_down_mic",
                    memberId = memberId,
                    success = false,
                    error = err.toString()
                )
            }
        }
    }

    /** 返回 Int 结果回调 */
    class IntegerRequest(
        private val onResult: ((Boolean, Any?) -> Unit)?,
        private val repo: DranoLorRoomRepository
    ) : (CallbackBuilder<Int?>) -> Unit {
        /**
         * Used by applyForMic; the Int payload, the ApiResult or the raw Throwable becomes the
         * data.
         */
        override fun invoke(builder: CallbackBuilder<Int?>) {
            builder.setOnResponse { _, response -> onResult?.invoke(true, response) }
            builder.setOnError { _, result -> onResult?.invoke(false, result) }
            builder.setOnFailure { _, err -> repo.onFailureResult(onResult, err) }
        }
    }

    /** 返回 Any 的成功结果回调 */
    class ObjectSuccess(
        private val onResult: ((Boolean, Any?) -> Unit)?
    ) : (ApiCall<ResponseBaseBean<Any>>, Any?) -> Unit {
        /**
         * Typed to a non-null Any body; it only forwards the response with true.
         */
        override fun invoke(
            call: ApiCall<ResponseBaseBean<Any>>,
            response: Any?
        ) {
            onResult?.invoke(true, response)
        }
    }

    /** 返回 Any 的错误结果回调 */
    class ObjectApiError(
        private val onResult: ((Boolean, Any?) -> Unit)?
    ) : (ApiCall<ResponseBaseBean<Any>>, ApiResult?) -> Unit {
        override fun invoke(
            call: ApiCall<ResponseBaseBean<Any>>,
            result: ApiResult?
        ) {
            // Forwards the ApiResult with false and does no logging or error handling.
            onResult?.invoke(false, result)
        }
    }

    /** 直播间请求的错误结果回调 */
    class DranoLorRoomResponse3(
        private val onResult: (Boolean, String) -> Unit
    ) : (ApiCall<ResponseBaseBean<DranoLorRoom?>>, ApiResult?) -> Unit {
        override fun invoke(
            call: ApiCall<ResponseBaseBean<DranoLorRoom?>>,
            result: ApiResult?
        ) {
            // The result is put into the message through its toString, so a null result gives
            // "DranoLorRoomBean response error: null".
            onResult(false, "DranoLorRoomBean response error: $result")
        }
    }

    /** 直播间请求回调 */
    class DranoLorRoomRequest3(
        private val onResult: (Boolean, String) -> Unit
    ) : (CallbackBuilder<DranoLorRoom?>) -> Unit {
        override fun invoke(builder: CallbackBuilder<DranoLorRoom?>) {
            // The bean is ignored, and success is reported with an empty message.
            builder.setOnResponse { _, bean ->
                onResult(true, "")
            }

            // A server error only reports false plus the result text; the DranoLorRoom body is
            // never passed on, even on success.
            builder.setOnError(DranoLorRoomResponse3(onResult))

            builder.setOnFailure { _, err ->
                onResult(false, err.toString())
            }
        }
    }

    /** 处理失败结果 */
    internal fun onFailureResult(onResult: ((Boolean, Any?) -> Unit)?, err: Any?) {
        // Unlike the companion version it neither logs nor wraps: whatever err is, usually a
        // Throwable, becomes the callback's data unchanged.
        onResult?.invoke(false, err)
    }



  /**
   * Takes a non-null callback, so it invokes it without a null check.
   */
  private class ObjectSuccess2(
    private val callback : (Boolean, Any?) -> Unit,
  ) : (ApiCall<ResponseBaseBean<Any?>>, Any?) -> Unit {
    override fun invoke(call: ApiCall<ResponseBaseBean<Any?>>, data: Any?) {
      callback(true, data)
    }
  }

  private class ObjectApiError2(
    private val callback : (Boolean, Any?) -> Unit,
  ) : (ApiCall<ResponseBaseBean<Any?>>, ApiResult?) -> Unit {
    override fun invoke(call: ApiCall<ResponseBaseBean<Any?>>, error: ApiResult?) {
      val code = error?.code
      // Every code except 20301 is passed to ApiErrorHandler.handleApiError before the callback
      // runs; a null error has a null code, which is not 20301, so it is handled too.
      if (code != 20301) {
        ApiErrorHandler.handleApiError(AppContext.getApplicationContext(), error)
      }
      // The callback is called with false and the ApiResult whichever branch was taken.
      callback(false, error)
    }
  }

  /**
   * Every detail beyond the payload is dropped: server errors and failures both reach the callback
   * as (false, null).
   */
  private class ObjectRequestConfig(
    private val callback : ((Boolean, Any?) -> Unit)?,
  ) : (CallbackBuilder<Any>) -> Unit {
    override fun invoke(request: CallbackBuilder<Any>) {
      request.setOnResponse { _, data -> if (callback != null) callback.invoke(true, data) }
      request.setOnError { _, _ -> if (callback != null) callback.invoke(false, null) }
      request.setOnFailure { _, _ -> if (callback != null) callback.invoke(false, null) }
    }
  }

  private class ExchangeRequestConfig(
    private val callback : (Boolean, Any?) -> Unit,
    private val repo: DranoLorRoomRepository,
  ) : (CallbackBuilder<Any?>) -> Unit {
    override fun invoke(request: CallbackBuilder<Any?>) {
      request.setOnResponse(ObjectSuccess2(callback))
      request.setOnError(ObjectApiError2(callback))
      // The failure branch uses the member onFailureResult, so the raw Throwable reaches the
      // callback, while server errors go through ObjectApiError2.
      request.setOnFailure { _, e -> repo.onFailureResult(callback, e) }
    }
  }

  private class ExchangeResultConfig(
    private val callback : ((Boolean, Any?) -> Unit)?,
    private val repo: DranoLorRoomRepository,
  ) : (CallbackBuilder<PublicLiveExchangeBgResult?>) -> Unit {
    override fun invoke(request: CallbackBuilder<PublicLiveExchangeBgResult?>) {
      request.setOnResponse { _, data -> if (callback != null) callback.invoke(true, data) }
      request.setOnError { _, error ->
        val code = error?.code
        // The same 20301 rule as ObjectApiError2, applied inline, with a null check on the
        // callback because this config accepts a null callback.
        if (code != 20301) {
          ApiErrorHandler.handleApiError(AppContext.getApplicationContext(), error)
        }
        if (callback != null) callback.invoke(false, error)
      }
      request.setOnFailure { _, e -> repo.onFailureResult(callback, e) }
    }
  }

  private class HeartRequestConfig(
    private val callback : (Boolean, String) -> Unit,
  ) : (CallbackBuilder<HeartResponse?>) -> Unit {
    override fun invoke(request: CallbackBuilder<HeartResponse?>) {
      // Every branch passes "" as the text, so cb can only tell success from failure.
      request.setOnResponse { _, _ -> callback(true, "") }
      request.setOnError { _, _ -> callback(false, "") }
      request.setOnFailure { _, _ -> callback(false, "") }
    }
  }

  internal class BannerFailureCallback(
    private val callback : ((Boolean, Any?) -> Unit)?,
  ) : Function2<ApiCall<ResponseBaseBean<PublicLiveBannerActivityData?>>, ApiResult?, Unit> {
    override fun invoke(call: ApiCall<ResponseBaseBean<PublicLiveBannerActivityData?>>, result: ApiResult?) {
      // Any server error, whatever its ApiResult, reaches the callback as (false, null).
      if (callback != null) callback.invoke(false, null)
    }
  }
}
