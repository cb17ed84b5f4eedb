package com.daltavia.core.rtc.engine.zego

import android.content.Context
import android.text.TextUtils
import android.view.SurfaceView
import android.view.TextureView
import app.coroutine2.Globals
import app.proxy.AssetCopier
import channel2.ChannelEventMarker
import channel2.ChannelStateMarker
import im.zego.zegoexpress.ZegoAudioEffectPlayer
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.ZegoMediaPlayer
import im.zego.zegoexpress.constants.ZegoAudioChannel
import im.zego.zegoexpress.constants.ZegoAudioCodecID
import im.zego.zegoexpress.constants.ZegoAudioRoute
import im.zego.zegoexpress.constants.ZegoPublishChannel
import im.zego.zegoexpress.entity.ZegoAudioConfig
import im.zego.zegoexpress.entity.ZegoAudioEffectPlayConfig
import im.zego.zegoexpress.entity.ZegoRoomConfig
import im.zego.zegoexpress.entity.ZegoUser
import app.log4.Logger2
import rtc.AppConfigProvider
import app.rtc.RtcEngine
import rtcbase.RtcType
import app.rtc3.RtcHolder
import rtcmodel.UserInfo
import rtcmodel.VideoFrame
import app.text.isNullish

class ZRTCEngineAdapter : RtcEngine {

    private val TAG: String = ZRTCEngineAdapter::class.java.simpleName

    internal var channelId: String? = null
    internal var userId: Int = 0
    private var mToken: String? = null

    internal var isKtvMode: Boolean = false

    private var isPkMode: Boolean = false
    private var isGameMode: Boolean = false
    private var mPrefix: String? = null
    private var mLiveId: Int? = null
    private var mIsShareScreenMode: Boolean = false

    internal var currentRole: Int = 0
    internal var fleetCurrentRole: Int = 0

    private var ZRtcEngine: ZegoExpressEngine? = null
    private var audioBitrate: Int = 0

    private var enableAudio: Boolean = false
    private var enableL3 = false

    private val sourceStreamUrls = arrayListOf<String>()
    private val transcodingStreamUrls = arrayListOf<String>()
    private var muteAllPlayStreamAudio = false
    private val loginRoomSet = mutableSetOf<String?>()
    private var fleetChannelId: String? = null
    private var zegoMediaPlayer: ZegoMediaPlayer? = null
    private var zegoAudioEffectPlayer: ZegoAudioEffectPlayer? = null
    private var zrtcEventHandler: ZRTCEventHandler? = null

    override fun getCameraMaxZoomFactor(): Float {
        return ZRtcEngine?.cameraMaxZoomFactor ?: 0f
    }

    override fun getConnectionState(): Int {
        // Values this engine does not support return -1, false or empty rather than throwing.
        return -1
    }

    fun getEnableL3(): Boolean {
        return enableL3
    }

    override fun getErrorDesc(errno: Int): String? {
        return ""
    }

    override fun getFleetChannelId(): String? {
        return fleetChannelId
    }

    override fun getNativeHandle(): Long {
        return -1L
    }

    override fun getParameter(parameter: String?, args: String?): String? {
        return ""
    }

    override fun getRenderSurfaceView(context: Context): SurfaceView {
        return SurfaceView(context)
    }

    override fun getRenderTextureView(context: Context): TextureView {
        return TextureView(context)
    }

    override fun getRtcType(): RtcType {
        return RtcType.ZEGO
    }

    override fun getSdkVersion(): String {
        return ZegoExpressEngine.getVersion()
    }

    fun getStreamID(channelId: String?, userId: Int): String {
        // Only the exact prefix "CydaNix" gives the form "CydaNix_<channel>_<uid>"; any other
        // prefix, or none, gives "<channel>_DaltaVia_<uid>", e.g. channel "r1", uid 7 gives
        // "r1_DaltaVia_7".
        if (!mPrefix.isNullish() && "CydaNix" == mPrefix) {
            return "CydaNix_${channelId}_$userId"
        }
        return "${channelId}_DaltaVia_$userId"
    }

    override fun getUserInfoByUid(uid: Int, userInfo: UserInfo?): Int {
        return -1
    }

    override fun getUserInfoByUserAccount(userAccount: String?, userInfo: UserInfo?): Int {
        return -1
    }

    override fun isCameraAutoFocusFaceModeSupported(): Boolean {
        return false
    }

    override fun isCameraExposurePositionSupported(): Boolean {
        return false
    }

    override fun isCameraFocusSupported(): Boolean {
        return false
    }

    override fun isCameraTorchSupported(): Boolean {
        return false
    }

    override fun isCameraZoomSupported(): Boolean {
        return false
    }

    override fun isSpeakerphoneEnabled(): Boolean {
        return ZRtcEngine?.audioRouteType == ZegoAudioRoute.SPEAKER
    }

    override fun isTextureEncodeSupported(): Boolean {
        return false
    }

    override fun joinChannel(
        token: String?,
        channelName: String?,
        optionalInfo: String?,
        optionalUid: Int,
        liveId: Int?,
        prefix: String?,
        cb: ((errorCode: Int, result: Any?) -> Unit)?
    ): Int {
        ttLog(TAG, "joinChannel::channelId::$channelName，userId:$optionalUid")
        // A second join to the room already held is refused with -1 and changes no state; only a
        // different name proceeds.
        return if (!channelId.isNullOrEmpty() && channelId == channelName) {
            ttLog(TAG, "joinChannel::channelId::$channelName，userId:$optionalUid，already join channel $channelId")
            -1
        } else {

            // Rooms from an earlier join are logged out first, passing the new name, before any
            // field is overwritten, so the engine does not stay logged into stale rooms.
            logoutAllOldRooms(channelName)

            // When no main room is held, a fleet room with a different name is logged out and
            // forgotten; if the new name equals the fleet room it is kept and reused as the main
            // room.
            if (channelId.isNullOrEmpty() && !fleetChannelId.isNullOrEmpty() && channelName != fleetChannelId) {
                ZRtcEngine?.logoutRoom(fleetChannelId) { errorCode, json ->
                    Logger2.info(TAG, "joinChannel::errorCode:$errorCode,json:$json")
                }
                fleetChannelId = null
            }

            // Channel, live id, prefix, user id and token are stored before loginRoom because
            // getStreamID and later calls such as joinFleetChannel read them.
            this.channelId = channelName
            this.mLiveId = liveId
            this.mPrefix = prefix
            this.userId = optionalUid
            this.mToken = token

            val zegoRoomConfig = ZegoRoomConfig()
            zegoRoomConfig.token = token
            ZRtcEngine?.loginRoom(channelName, ZegoUser(userId.toString()), zegoRoomConfig) { errorCode, json ->
                Logger2.info(TAG, "rejoinRoom::errorCode:$errorCode,json:$json")
                // Bitrate and audio device mode are applied only after a successful login; a
                // failed login still reaches cb with its error code.
                if (errorCode == 0) {
                    // 登录成功
                    resetBitrate()
                    setAudioDeviceModeWithScene()
                }
                cb?.invoke(errorCode, null)
            }
            // The name is recorded right away, before the login result arrives, so a later logout
            // covers it even while login is pending.
            loginRoomSet.add(channelName)
            ZRtcEngine?.useFrontCamera(true)
            RtcHolder.rtcChannel.v(
                TAG,
                "jonChannel :: loginRoom : channelName = $channelName, uid = $optionalUid"
            )
            // Publishing starts or stops by the role already set, without waiting for the login
            // callback.
            startOrStopPublishStreamByRole(currentRole)
            0
        }
    }

    override fun joinChannelWithUserAccount(token: String?, channelName: String?, userAccount: String?): Int {
        return -1
    }

    override fun joinFleetChannel(
        fleetChannelId: String?,
        userId: Int,
        mPrefix: String?,
        callback: ((errorCode: Int, result: Any?) -> Unit)?
    ): Int {
        Logger2.info(TAG, "joinFleetChannel::channelId::$fleetChannelId，userId:$userId")
        ttLog(TAG, "joinFleetChannel::channelId::$fleetChannelId，userId:$userId")
        this.fleetChannelId = fleetChannelId
        this.mPrefix = mPrefix
        this.userId = userId
        val zegoRoomConfig = ZegoRoomConfig()
        // The fleet room reuses the token saved by the last joinChannel; if none was joined yet,
        // it is null.
        zegoRoomConfig.token = mToken
        ZRtcEngine?.loginRoom(fleetChannelId, ZegoUser(this.userId.toString()), zegoRoomConfig) { errorCode, json ->
            Logger2.info(TAG, "joinFleetChannel::errorCode:$errorCode,json:$json")
            callback?.invoke(errorCode, null)
        }
        RtcHolder.rtcChannel
            .v(
                TAG,
                "joinFleetChannel :: loginRoom : channelName = $fleetChannelId, uid = $userId"
            )
        // Publishing here follows fleetCurrentRole, kept apart from currentRole of the main room.
        startOrStopPublishStreamByFleetRole(fleetCurrentRole)
        return 0
    }

    override fun leaveFleetChannel(): Int {
        ttLog(TAG, "leaveFleetChannel::channelId::$fleetChannelId")
        // With no fleet room held this returns 0 and logs nothing out, so repeated calls are
        // harmless.
        return if (fleetChannelId.isNullOrEmpty()) {
            0
        } else {
            RtcHolder.rtcChannel.v(TAG, "leaveFleetChannel :: logoutRoom")
            apmTrack(
                "/core/rtc/logout_room"
            )
            ZRtcEngine?.logoutRoom(fleetChannelId) { errorCode, result ->
                ttLog(TAG, "leaveFleetChannel::result:$result")
                Logger2.info(TAG, "leaveFleetChannel::errorCode:$errorCode")
            }
            fleetChannelId = null
            0
        }
    }

    override fun leaveChannel(): Int {
        ttLog(TAG, "leaveChannel::channelId::$channelId")
        RtcHolder.rtcChannel.v(
            TAG,
            "leaveChannel :: logoutRoom::audio_bitrate:${ZRtcEngine?.audioConfig?.bitrate}"
        )
        RtcHolder.rtcChannel.v(TAG, "leaveChannel :: logoutRoom")
        apmTrack(
            "/core/rtc/logout_room"
        )

        // Teardown order: configs and aux streams are reset and screen capture stopped before the
        // rooms are logged out, then the mode flags are cleared and the device mode is set again
        // for the plain scene.
        normalConfig()

        resetAuxVideoAndAudio()

        if (mIsShareScreenMode) {
            stopScreenCapture()
        }

        logoutAllOldRooms()

        resetZegoParams()

        isPkMode = false

        isGameMode = false

        isKtvMode = false

        mIsShareScreenMode = false

        setAudioDeviceModeWithScene()

        return 0
    }

    override fun leaveRtcChannel(channel: Any?) {
        ttLog(TAG, "leaveRtcChannel")
        (channel as ZRtcChannel).leaveChannel()
    }

    override fun muteAllRemoteAudioStreams(muted: Boolean): Int {
        ttLog(TAG, "muteAllRemoteAudioStreams::muted:$muted::channelId::$channelId")
        // The mute wish is always stored; while audio is disabled it is not sent to the engine, so
        // it can be applied when audio is enabled.
        muteAllPlayStreamAudio = muted
        if (!enableAudio) {
            return 0
        }
        ZRtcEngine?.muteAllPlayStreamAudio(muted)
        return 0
    }

    override fun muteAllRemoteVideoStreams(muted: Boolean): Int {
        ZRtcEngine?.muteAllPlayStreamVideo(muted)
        return 0
    }

    override fun muteLocalAudioStream(muted: Boolean): Int {
        return ZRtcEngine?.run {
            ttLog(TAG, "muteLocalAudioStream::muted:$muted::channelId::$channelId")
            muteMicrophone(muted)
            // In KTV mode the AUX publish channel carries audio too, so it is muted along with the
            // microphone.
            if (isKtvMode) {
                mutePublishStreamAudio(muted, ZegoPublishChannel.AUX)
            }
            0
        } ?: 0
    }

    override fun muteLocalVideoStream(muted: Boolean): Int {
        ZRtcEngine?.mutePublishStreamVideo(muted)
        return 0
    }

    override fun muteRemoteAudioStream(uid: Int, muted: Boolean): Int {
        return ZRtcEngine?.run {
            ttLog(TAG, "muteRemoteAudioStream::muted:$muted::channelId::$channelId")
            // The remote stream is found by the same naming rule as getStreamID, so it only
            // matches streams in the current main channel.
            mutePlayStreamAudio(getStreamID(channelId, uid), muted)
            0
        } ?: 0
    }

    override fun muteRemoteVideoStream(uid: Int, muted: Boolean): Int {
        return ZRtcEngine?.run {
            mutePlayStreamVideo(getStreamID(channelId, uid), muted)
            0
        } ?: 0
    }

    override fun pauseAudio(): Int {
        return -1
    }

    override fun pauseAudioMixing(): Int {
        ttLog(TAG, "pauseAudioMixing:::channelId::$channelId")
        // The media player is created if missing before use; the !! relies on creation having
        // succeeded.
        creatZegoMediaPlayer()
        zegoMediaPlayer!!.pause()
        return 0
    }

    override fun playEffect(
        soundId: Int,
        filePath: String?,
        loopCount: Int,
        pitch: Double,
        pan: Double,
        gain: Double,
        publish: Boolean
    ): Int {
        if (zegoAudioEffectPlayer == null) {
            // The effect player is created once and reused; the !! below throws if the engine was
            // null at that time.
            zegoAudioEffectPlayer = ZRtcEngine?.createAudioEffectPlayer()
        }
        val config = ZegoAudioEffectPlayConfig()
        config.isPublishOut = publish
        // loopCount counts repeats after the first play, while playCount is the total, so
        // loopCount 0 gives playCount 1.
        config.playCount = loopCount + 1
        // A null filePath throws here.
        var path = filePath!!
        // Paths under "/assets/" are copied out to a real file first, since the player is given a
        // file path; substring(8) removes the 8 characters of "/assets/".
        if (path.startsWith("/assets/")) {
            path = AssetCopier.copyAssetToFile(Globals.AppContext, path.substring(8))
        }
        zegoAudioEffectPlayer!!.start(soundId, path, config)
        return 0
    }

    override fun pullPlaybackAudioFrame(data: ByteArray?, lengthInByte: Int): Int {
        return -1
    }

    override fun pushExternalAudioFrame(data: ByteArray?, timeStamp: Long): Int {
        return -1
    }

    override fun pushVideoFrame(frame: VideoFrame?): Boolean {
        return false
    }

    override fun rate(callId: String?, rating: Int, description: String?): Int {
        return -1
    }

    override fun registerAudioFrameObserver(observer: ChannelStateMarker?): Int {
        return -1
    }

    override fun registerLocalUserAccount(appId: String?, userAccount: String?): Int {
        return -1
    }

    override fun registerMediaMetadataObserver(observer: ChannelEventMarker?, type: Int): Int {
        return -1
    }

    override fun removeHandler(handler: AppConfigProvider?) {
    }

    override fun removeInjectStreamUrl(url: String?): Int {
        return -1
    }

    override fun removePublishStreamUrl(url: String?): Int {
        // A URL is first checked against the transcoding list, so a URL in both lists is removed
        // as a mix target only.
        val hasTranscoding = transcodingStreamUrls.contains(url)
        val hasCdn = sourceStreamUrls.contains(url)
        // Returns -1 for an empty URL or one never added.
        if (url.isNullOrEmpty() || !(hasTranscoding || hasCdn)) {
            return -1
        }
        if (hasTranscoding) {
            removeMixStreamTarget(url)
        } else {
            removePublishTarget(url)
        }
        return 0
    }

    override fun renewToken(token: String?): Int {
        ttLog(TAG, "renewToken::channelId::$channelId")
        // The token is renewed for the main channel only, not for the fleet room.
        ZRtcEngine?.renewToken(channelId, token)
        // Success is reported here as 1, not 0 as elsewhere.
        return 1
    }

    override fun resumeAudio(): Int {
        return -1
    }

    override fun resumeAudioMixing(): Int {
        ttLog(TAG, "resumeAudioMixing:::channelId::$channelId")
        creatZegoMediaPlayer()
        zegoMediaPlayer!!.resume()
        return 0
    }

    override fun resumeScreenCapture() {
        resetAuxVideoAndAudio()
    }

    override fun sendStreamMessage(cmdID: Int, data: ByteArray?): Int {
        ZRtcEngine?.sendSEI(data)
        return 0
    }

    fun setAudioBitrate(audioBitrate: Int) {
        // The value is only stored here; it is not sent to the engine.
        this.audioBitrate = audioBitrate
    }

    override fun setAudioMixingPosition(pos: Int): Int {
        creatZegoMediaPlayer()
        // Position goes to the player as a Long; zrtcEventHandler gets the seek result and may be
        // null.
        zegoMediaPlayer!!.seekTo(pos.toLong(), zrtcEventHandler)
        return 0
    }

    override fun setAudioProfile(profile: Int, scenario: Int): Int {
        ttLog(TAG, "setAudioProfile::profile:$profile,scenario:$scenario,channelId::$channelId")
        RtcHolder.rtcChannel.v(TAG, "setAudioProfile :: profile = $profile, scenario = $scenario")
        val channel: ZegoAudioChannel
        val bitrate: Int
        // Profiles 0 to 5 map to a channel count and a bitrate in kbps; other values return -1 and
        // leave the audio config unchanged, e.g. profile 5 is stereo at 128.
        when (profile) {
            0 -> {
                channel = ZegoAudioChannel.MONO
                bitrate = 64
            }
            1 -> {
                channel = ZegoAudioChannel.MONO
                bitrate = 18
            }
            2 -> {
                channel = ZegoAudioChannel.MONO
                bitrate = 64
            }
            3 -> {
                channel = ZegoAudioChannel.STEREO
                bitrate = 80
            }
            4 -> {
                channel = ZegoAudioChannel.MONO
                bitrate = 96
            }
            5 -> {
                channel = ZegoAudioChannel.STEREO
                bitrate = 128
            }
            else -> {
                return -1
            }
        }
        val audioConfig = ZegoAudioConfig()
        audioConfig.bitrate = bitrate
        audioConfig.channel = channel
        // Every profile uses the LOW3 codec, whatever its bitrate.
        audioConfig.codecID = ZegoAudioCodecID.LOW3
        // With no engine the config is dropped while 0 is still returned.
        ZRtcEngine?.setAudioConfig(audioConfig)
        return 0
    }
}
