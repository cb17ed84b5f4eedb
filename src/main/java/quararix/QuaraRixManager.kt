/*
 * Manages the local user's place in a fleet voice room: creating or joining a room over HTTP,
 * publishing it into DranoLorState, and joining the matching WssClient room and RTC channel as a
 * speaker or a listener. Incoming room messages are dispatched through msgHandlers by type string.
 * Each handler changes the shared current room and asks the registered FleetUiListener to redraw.
 * Every exit path goes through leaveFleetChannel, which leaves the RTC channel and socket room,
 * clears the shared room and posts FleetRoomChangedEvent. setViewUi must be called for redraws to
 * happen, and clearFleetRoom drops the listener and releases the tip sound pool.
 */
package quararix

import android.app.Activity
import android.content.Context
import android.media.SoundPool
import app.api.service.DranoLorApi
import app.base2.EventBus
import app.charset.parseIntOrNull
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils
import app.listener2.WssClient
import app.live.room.DranoLorState
import app.log4.Logger2
import app.logging2.LogWriter
import app.model.FleetRoomChangedEvent
import app.net.request.request
import app.network.ApiClient
import app.text.isNullish
import app.util.AppInfo
import core.log.LogManager
import com.cydanix.PermissionHelper
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.cydanix.dranolor.dranolor_api.ResourceIdsC
import com.cydanix.dranolor.dranolor_api.bean.DranoLorRoomBody
import com.cydanix.dranolor.dranolor_api.bean.DranoLorRoomMsg
import com.daltavia.core.rtc.RtcService
import fleet.ui.FleetUiListener
import dranolor.motorcade.MotorcadeApi
import dranolor.room.DranoLorRoomRepository
import session.UserSession
import live.common.RtcProvider
import msg.MsgTypes

object QuaraRixManager {

    private val TAG = "QuaraRixManager"
    /**
     * Set by setViewUi and cleared by clearFleetRoom; while it is null, handlers still change room
     * state but nothing is redrawn.
     */
    private var fleetUiListener: FleetUiListener? = null
    /**
     * Used only by sendRoomBody to fetch a fresh room snapshot over the socket.
     */
    private val wssSender = DranoLorRoomRepository()
    /**
     * Created lazily by the first playTipSound call and nulled by releaseTipSound.
     */
    private var tipSoundPool: SoundPool? = null
    /**
     * Holds the sample id returned by SoundPool.load; it is null before the first load and after
     * release.
     */
    private var tipSoundId: Int? = null

    // 车队消息类型与处理函数的映射
    val msgHandlers = mapOf<String, (DranoLorRoomMsg) -> Unit>(

        MsgTypes.getInstance().run { "ENTER_ROOM" } to { msg: DranoLorRoomMsg ->
            msg.member?.let {
                // 添加成员
                if (currentRoom()?.addMember(msg.member) == true) {
                    // 更新麦位
                    if (!msg.room?.mic_areas.isNullOrEmpty()) {
                        // Mic areas are replaced only when the message carries a non-empty list,
                        // so an ENTER_ROOM without areas keeps the current layout.
                        currentRoom()?.mic_areas = msg.room?.mic_areas
                    }
                    // The redraw runs only when addMember reports true; otherwise the room is left
                    // as it was.
                    fleetUiListener?.refreshFleetUI(DranoLorState.instance.liveRoom)
                }
                Logger2.info(TAG, "isOwner ${currentRoom()?.checkIsOwner(UserSession.currentMemberId()) == true}")
                // 房主时，播放提示铃声
                currentRoom()?.let {
                    // The owner check sits outside the addMember branch, so the owner hears the
                    // tip for every ENTER_ROOM that carries a member.
                    if (it.checkIsOwner(UserSession.currentMemberId()))
                        QuaraRixManager.playTipSound()
                }
            }
        },

        MsgTypes.getInstance().run { "MIC_CHANGE" } to { msg: DranoLorRoomMsg ->
            Logger2.info(
                TAG,
                "DranoLorMsgType.MIC_CHANGE:: before::selfMember=${currentRoom()?.getMemberById(UserSession.currentMemberId())?.mic_state}")

            val mSelfId = UserSession.currentMemberId()

            // PK member list and mic areas are copied only when both the message and the local
            // room have a pk_room; a null list in the message overwrites the local one.
            if (msg.room?.pk_room != null && currentRoom()?.pk_room != null) {
                currentRoom()?.pk_room?.member_list = msg.room?.pk_room?.member_list
                currentRoom()?.pk_room?.mic_areas = msg.room?.pk_room?.mic_areas
            }

            // 更新目标成员的信息
            val targetMember = currentRoom()?.getMemberById(msg.member?.id)
            // targetMember is looked up before any member is added, so for a newcomer it is null
            // and these brand and buff updates are skipped.
            targetMember?.updateBrand(msg.member?.brand)
            targetMember?.updateUserBuff(msg.member?.user_buff)


            // Same rule as ENTER_ROOM: an empty or missing mic area list in the message keeps the
            // local one.
            if (!msg.room?.mic_areas.isNullOrEmpty()) {
                currentRoom()?.mic_areas = msg.room?.mic_areas
            }
            // An unknown member is added only when the message puts them on mic (mic_state 1) and
            // has a nickname; an unknown member going off mic is not added.
            if (targetMember == null && msg.member?.mic_state == 1) {
                if (!msg.member?.nickname.isNullish()) {
                    currentRoom()?.addMember(msg.member)
                }
            }

            // Runs in every case, after the optional add, so a newly added member also gets the
            // mic state from the message.
            currentRoom()?.updateMemberMicState(msg.member)

            fleetUiListener?.refreshFleetUI(DranoLorState.instance.liveRoom)

            // Only a change to the local user re-evaluates RTC; updateRtcState may switch role,
            // join a new channel or leave the fleet.
            if (msg.member?.id == mSelfId) {
                updateRtcState()
            }


            Logger2.info(
                TAG,
                "DranoLorMsgType.MIC_CHANGE::after::selfMember=${currentRoom()?.getMemberById(UserSession.currentMemberId())?.mic_state}")

            logRoomId(
                TAG,
                "handleFleetRoomMsg::MIC_CHANGE::mSelfId=$mSelfId,target_member_id=${msg.member?.id},targetMember.old_mic_state=${targetMember?.mic_state},targetMember.new_mic_state=${msg.member?.mic_state},checkIsOwner=${currentRoom()?.checkIsOwner(msg.member?.id)}")
        },

        MsgTypes.getInstance().run { "QUIT_ROOM" } to { msg: DranoLorRoomMsg ->
            val mSelfId = UserSession.currentMemberId()
            // 自己退出房间
            if (msg.member?.id == mSelfId) {
                // The server-provided toast is shown only when it is not nullish.
                if (!msg.toast.isNullish()) {
                    ToastUtils.showToast(msg.toast)
                }
                // Leaves only when the quit refers to the room held locally, so a quit for another
                // room does not tear down the current one.
                if (currentRoom()?.id == msg.room?.id) {
                    logRoomId(
                        TAG,
                        "handlePublicLiveRoomMsg::QUIT_ROOM:mView?.exitRoom,mRoomInfo?.id=${currentRoom()?.id}")
                    msg.room?.id?.let {
                        QuaraRixManager.leaveFleetChannel(AppContext.applicationContext, it, "QUIT_ROOM")
                    }
                }
            } else {
                // Another member quit: remove them locally and redraw, with no RTC change.
                currentRoom()?.let {
                    it.removeMember(msg.member?.id)
                }
                fleetUiListener?.refreshFleetUI(DranoLorState.instance.liveRoom)
            }
        },

        MsgTypes.getInstance().run { "FORCE_QUIT_ROOM" } to { msg: DranoLorRoomMsg ->
            val mSelfId = UserSession.currentMemberId()
            logRoomId(TAG, "handlePublicLiveRoomMsg::FORCE_QUIT_ROOM:memberid=${msg.member?.id},mSelfId=$mSelfId")
            // The kick toast is shown whenever the member is the local user, even when the room id
            // does not match.
            if (msg.member?.id == mSelfId) {
                ToastUtils.showToast("你已被踢出车队")
                if (currentRoom()?.id == msg.room?.id) {
                    // 退出房间
                    msg.room?.id?.let {
                        QuaraRixManager.leaveFleetChannel(AppContext.applicationContext, it, "FORCE_QUIT_ROOM")
                    }
                }
            }
            // This also runs for the local user; after leaveFleetChannel the current room is null,
            // so the removal does nothing and the redraw gets the live room.
            currentRoom()?.let {
                it.removeMember(msg.member?.id)
            }
            fleetUiListener?.refreshFleetUI(DranoLorState.instance.liveRoom)
        },


        MsgTypes.getInstance().run { "CLOSE_ROOM" } to { msg: DranoLorRoomMsg ->
            leaveFleetChannel(AppContext.applicationContext, msg.room?.id, "CLOSE_ROOM")
        }

    )

    /**
     * Reads DranoLorState on every call, so handlers see the latest room, including null right
     * after a leave.
     */
    private fun currentRoom(): DranoLorRoom? {
        return DranoLorState.instance.currentRoom
    }

    /**
     * 设置ui展示，设置车队相关
     */
    fun setViewUi(fleetUiListener: FleetUiListener?) {
        QuaraRixManager.fleetUiListener = fleetUiListener
    }


    // 创建房间
    fun createRoom(
        context: Context?,
        roomId: Int?,
        name: String?,
        area: String?,
        games: String?,
        callback: Function1<Boolean, Unit>
    ) {
        // A context that is not a valid Activity ends the call silently and the callback is never
        // invoked.
        if (!AppInfo.isActivityValid(context as? Activity))
            return
        // The record-audio permission is requested without a dialog; on denial only a toast is
        // shown and the callback is not invoked.
        PermissionHelper.requestRecordAudio(context as? Activity, showDialog = false) { result ->
            if (!result) {
                ToastUtils.showToast("请开启录音权限，才能创建车队")
                return@requestRecordAudio
            }
            ApiClient.instance.getDefaultService(MotorcadeApi::class.java)
                .createMotorcade(roomId, name, area, games, 1)
                .request {
                    // On success the returned room, possibly null, is joined first, and only then
                    // is the callback told true.
                    setOnResponse { _, roomData: DranoLorRoom? ->
                        joinFleetChannel(context, roomData)
                        callback(true)
                    }
                    // Server errors and transport failures both report false; no room state is
                    // touched.
                    setOnError { _, _ ->
                        callback(false)
                    }
                    setOnFailure { _, _ ->
                        callback(false)
                    }
                }
        }
    }

    // 加入房间，使用 rtc 加入房间
    fun joinRoom(
        context: Context?,
        roomId: Int?,
        id: Int?,
        callback: Function1<Boolean, Unit>
    ) {
        // Same silent return as createRoom when the context is not a usable Activity.
        if (!AppInfo.isActivityValid(context as? Activity))
            return
        // 已经在房间中
        if (DranoLorState.instance.currentRoom?.getMemberById(UserSession.currentMemberId()) != null) {
            // The local user already has a member entry in the current room, so the join is
            // refused and the callback is not invoked.
            ToastUtils.showToast("你已加入车队~")
            return
        }
        PermissionHelper.requestRecordAudio(context as? Activity, showDialog = false) { result ->
            if (!result) {
                ToastUtils.showToast("请开启录音权限，才能加入车队")
                return@requestRecordAudio
            }
            ApiClient.instance.getDefaultService(MotorcadeApi::class.java)
                .createMotorcadeWithMic(roomId, id, -1, 2)
                .request {
                    setOnResponse { _, roomData: DranoLorRoom? ->
                        joinFleetChannel(context, roomData)
                        callback(true)
                    }
                    setOnError { _, _ ->
                        callback(false)
                    }
                    setOnFailure { _, _ ->
                        callback(false)
                    }
                }
        }
    }

    /**
     * @param roomData 加入的房间信息
     */
    fun joinFleetChannel(
        context: Context?,
        roomData: DranoLorRoom?
    ) {
        // Sets up the joined room in order: parse its members, publish it to shared state, join
        // the socket room, join RTC, then point WssClient at it and announce the change.
        Logger2.info(TAG, "joinFleetChannel :: roomId = ${roomData?.id}")
        // Members are parsed before the room is published to DranoLorState so handlers see a
        // populated member list.
        roomData?.parseMembers()
        // liveRoom.pk_room and currentRoom refer to the same room object after this point.
        DranoLorState.instance.liveRoom?.pk_room = roomData
        DranoLorState.instance.currentRoom = roomData
        context?.let { WssClient.joinRoom(it, roomData?.id.toString()) }
        // A user holding a mic seat joins as PRESENT; anyone else joins as AUDIENCE.
        if (roomData?.checkMemberIsInMicArea(UserSession.currentMemberId()) == true) {
            var mic = false
            roomData.getMemberById(UserSession.currentMemberId())?.let {
                mic = it.checkMicStatus(1)
            }
            // The mic is opened on the server only when the member's mic status is not 1; the RTC
            // join below happens either way, without waiting for that request.
            if (!mic) {
                Logger2.info(TAG, "joinFleetChannel :: open mic")
                requestMicOpen(roomData?.id)
            }
            DranoLorState.instance.roomManager?.rtcService?.joinFleetChannel(
                roomData?.channel_id,
                live.common.AudienceRole.PRESENT
            )
        } else {
            DranoLorState.instance.roomManager?.rtcService?.joinFleetChannel(
                roomData?.channel_id,
                live.common.AudienceRole.AUDIENCE
            )
        }
        // other_room_id is set after the channel joins and cleared again by leaveFleetChannel.
        WssClient.configParams { other_room_id = roomData?.id.toString() }
        EventBus.post(FleetRoomChangedEvent())
    }

    private fun requestMicOpen(roomId: String?) {
        // A nullish room id sends no request; the reply to the mic switch is ignored.
        if (roomId.isNullish()) return
        ApiClient.instance.getDefaultService(DranoLorApi::class.java)
            .switchRoomMic(roomId ?: "", 1, null)?.request {
            }
    }

    // 离开房间，退出rtc频道，通知服务器退出房间
    fun quitFleetRoom(
        roomData: DranoLorRoom?,
        from: String?,
        callback: Function1<Boolean, Unit>
    ) {
        Logger2.info(TAG, "quitFleetRoom :: roomId = ${roomData?.id},from=$from")
        // An owner leaves locally first and then disbands through MotorcadeApi; other members call
        // quitRoom instead.
        if (roomData?.checkIsOwner(UserSession.currentMemberId()) == true) {
            leaveFleetChannel(AppContext.applicationContext, roomData?.id, "quitFleetRoom:: owner")
            val pkId = roomData?.ext?.pk_id
            // With no pk_id, or a pk_id of 0, the local leave has already happened, but the
            // callback reports false and no disband request is sent.
            if (pkId == null || pkId == 0) {
                callback(false)
                return
            }
            ApiClient.instance.getDefaultService(MotorcadeApi::class.java)
                .disbandMotorcade(pkId).request {
                    setOnResponse { _, _ ->
                        callback(true)
                    }
                    setOnError { _, _ ->
                        callback(false)
                    }
                    setOnFailure { _, _ ->
                        callback(false)
                    }
                }

        } else {
            Logger2.info(TAG, "quit_room::from quitFleetRoom")
            leaveFleetChannel(AppContext.applicationContext, roomData?.id, "quitFleetRoom:: not owner")
            // The quit source is sent as "fleet_" plus from, so a from of "menu" is sent as
            // "fleet_menu".
            ApiClient.instance.getDefaultService(DranoLorApi::class.java).quitRoom(roomData?.id ?: "", "fleet_$from")
                .request {
                    setOnResponse { _, _ ->
                        callback(true)
                    }
                    setOnError { _, _ ->
                        callback(false)
                    }
                    setOnFailure { _, _ ->
                        callback(false)
                    }
                }
        }
    }

    // 离开车队，退出rtc频道和长连接房间
    fun leaveFleetChannel(context: Context?, roomId: String?, from: String?) {
        Logger2.info(TAG, "leaveFleetChannel :: roomId = $roomId,from=$from")
        // Leaves the fleet channel on the RtcService for the ZEGO provider, using the application
        // context when none is given.
        RtcService.getInstance(context ?: AppContext.applicationContext, RtcProvider.ZEGO.value)?.leaveFleetChannel()
        // The socket room is left only when a context was passed; other_room_id and the shared
        // room are cleared in every case.
        context?.let { WssClient.leaveRoom(it, roomId ?: "") }
        WssClient.configParams { other_room_id = null }
        DranoLorState.instance.liveRoom?.pk_room = null
        DranoLorState.instance.currentRoom = null
        EventBus.post(FleetRoomChangedEvent())
    }

    // 更新RTC状态，当前房间或者声音
    private fun updateRtcState() {
        Logger2.info(TAG, "updateRtcState :: ")
        // Only a member who holds a mic seat keeps an RTC presence; without one, the else branch
        // leaves the fleet.
        val member = currentRoom()?.getMicMemberById(UserSession.currentMemberId())
        if (member != null) {
            if (!currentRoom()?.channel_id.isNullish()) {
                // A channel switch is needed only when the room has a channel_id that differs from
                // the RTC fleet channel currently joined.
                if (currentRoom()?.channel_id != DranoLorState.instance?.roomManager?.rtcService?.getFleetChannelId()) {
                    DranoLorState.instance?.roomManager?.rtcService?.joinFleetChannel(
                        currentRoom()?.channel_id,
                        if (member.isMicOpen()) live.common.AudienceRole.PRESENT else live.common.AudienceRole.AUDIENCE
                    ) { error, _ ->
                        Logger2.info(TAG, "updateRtcState :: 加入房间  $error")
                        // The role and other_room_id are set only after a join that reports error
                        // 0; a failed join changes neither.
                        if (error == 0) {
                            DranoLorState.instance?.roomManager?.rtcService?.changeFleetRole(
                                if (member.isMicOpen()) live.common.AudienceRole.PRESENT else live.common.AudienceRole.AUDIENCE
                            )
                            WssClient.configParams { other_room_id = currentRoom()?.id.toString() }
                        }
                    }
                    // Returning here keeps the role change below from running before the
                    // asynchronous join has finished.
                    return
                }
            }
            // Already in the right channel, so only the speaker or listener role is updated from
            // isMicOpen.
            DranoLorState.instance?.roomManager?.rtcService?.changeFleetRole(
                if (member.isMicOpen()) live.common.AudienceRole.PRESENT else live.common.AudienceRole.AUDIENCE
            )
            Logger2.info(TAG, "updateRtcState :: 更新角色")
        } else {
            // The leave is skipped when the room id is nullish, for example when no room is held.
            if (!currentRoom()?.id.isNullish()) {
                leaveFleetChannel(AppContext.applicationContext, currentRoom()?.id, "updateRtcState")
            }
        }

    }

    /**
     * 播放提示音，当有人加入车队时
     */
    private fun playTipSound() {
        Logger2.info(TAG, "playTipSound :: ")
        if (tipSoundPool == null) {
            // The first call only creates the pool and starts loading; the tip then plays from the
            // load listener, not from this call.
            val pool = SoundPool.Builder().setMaxStreams(20).build()
            tipSoundPool = pool
            // The first tip is played once the new sample has finished loading.
            pool.setOnLoadCompleteListener { _, sampleId, status ->
                if (status == 0 && sampleId == tipSoundId)
                    // Plays only when loading succeeded (status 0) and the finished sample is the
                    // one stored in tipSoundId.
                    tipSoundPool?.play(tipSoundId ?: 0, 1f, 1f, 1, 0, 1f)
            }
            // The sample id is stored right after load returns; the listener compares against it
            // when loading finishes.
            tipSoundId = pool?.load(AppContext.applicationContext, ResourceIdsC.id, 1)
            return
        }
        // Later calls play at once once a non-zero sample id is known; otherwise they wait for
        // loading to finish.
        if (tipSoundId != null && tipSoundId != 0) {
            tipSoundPool?.play(tipSoundId ?: 0, 1f, 1f, 1, 0, 1f)
        } else {
            // 音效未就绪时，等加载完成后再播放
            tipSoundPool?.setOnLoadCompleteListener { _, sampleId, status ->
                if (status == 0 && sampleId == tipSoundId)
                    // This listener replaces the one set when the pool was created, so a pending
                    // load still triggers only one play.
                    tipSoundPool?.play(tipSoundId ?: 0, 1f, 1f, 1, 0, 1f)
            }
        }
    }

    private fun logRoomId(TAG: String, s: String) {
        // Prefixes each message with the current room id, which reads null once the room has been
        // cleared.
        LogManager.instance.findService(LogWriter::class.java)?.i(TAG, "id:${currentRoom()?.id}::$s")
    }

    /**
     * 释放
     */
    private fun releaseTipSound() {
        tipSoundPool?.release()
        tipSoundPool = null
        // Clearing both fields makes the next playTipSound build a new pool and load the sample
        // again.
        tipSoundId = null
    }

    /**
     * Only the UI link and sound pool are released; room, socket and RTC state are left to
     * leaveFleetChannel.
     */
    fun clearFleetRoom() {
        fleetUiListener = null
        releaseTipSound()
    }

    fun sendRoomBody(roomId: String?) {
        if (roomId.isNullish())
            return

        // Logged-out users send nothing.
        if (UserSession.isLoggedIn()) {
            val body = DranoLorRoomBody()
            // A room id that does not parse as an integer leaves room_id null, and the request is
            // still sent.
            body.room_id = roomId?.parseIntOrNull()
            body.n_type = 0

            // Only a successful reply holding a DranoLorRoom replaces the current room; failures
            // keep the existing state.
            wssSender.fetchDranoLorRoom(body) { suc: Boolean, data: Any? ->
                if (suc) {
                    val roomData = data as? DranoLorRoom
                    if (roomData != null) {
                        // Members are parsed before the room is published, the same order
                        // joinFleetChannel uses.
                        roomData.parseMembers()
                        DranoLorState.instance.currentRoom = roomData
                        fleetUiListener?.refreshFleetUI(DranoLorState.instance.liveRoom)
                        // Redrawing first and then calling updateRtcState keeps the RTC role in
                        // step with the fetched mic seats, and may leave the fleet if the local
                        // user has none.
                        updateRtcState()
                    }
                }
            }
        }
    }
}
