/*
 * Wraps one ZEGO Express room as a channel: joinChannel logs the local user into the room named by
 * the channel ID, and leaveChannel or destroy log out. Its state is a login flag and the local
 * user ID, set by joinChannel and cleared through resetParams on leave, destroy or the disconnect
 * callback. Results use 0 for success, -7 once destroyed and -1 when a login is already active.
 * destroy also drops the engine, so the instance cannot join again.
 */
package com.daltavia.core.rtc.engine.zego

import audio.ChannelMediaOptions
import app.audio.ChannelRegistry
import audio.ClientRoleOptions
import audio.DataStreamConfig
import audio.EncryptionConfig
import media.InjectStreamConfig
import audio.RtcStats
import app.audio.TranscodingModels

import channel2.ChannelCallbackMarker
import channel2.ChannelEventMarker
import channel2.ChannelInfo
import channel2.ChannelTypeMarker

import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState
import im.zego.zegoexpress.entity.ZegoRoomConfig
import im.zego.zegoexpress.entity.ZegoUser

/**
 * joinChannel and leaveChannel dereference the engine without a null check, so callers must pass a
 * live engine and use it only before destroy.
 */
class ZRtcChannel(
    expressEngine: ZegoExpressEngine?,
    channelId: String
) : ChannelInfo {
    private var channelMediaOptions: ChannelMediaOptions? = null
    /**
     * Blocks a second loginRoom call; set in joinChannel before the engine call and cleared only
     * by resetParams.
     */
    private var isLoginRoom = false
    /**
     * User ID given to joinChannel, reset to 0 whenever the login state is cleared.
     */
    private var localUid = 0
    private var mEventHandler: ChannelCallbackMarker? = null
    /**
     * Mutable copy of the constructor argument so destroy can release the engine.
     */
    private var expressEngine: ZegoExpressEngine? = expressEngine
    /**
     * Room ID used for both login and logout; destroy clears it.
     */
    private var channelId = channelId

    /**
     * Starts true and only destroy sets it false, after which join and leave return -7.
     */
    var isInitialized = true
        private set

    fun doRequestTokenCallback() {
    }

    fun doJoinChannelSuccessCallback() {
    }

    fun doRejoinChannelSuccessCallback() {
    }

    fun doLeaveChannelCallback(stats: RtcStats?) {
    }

    /**
     * A dropped connection clears the login flag, so a later joinChannel logs in again instead of
     * returning -1.
     */
    fun doDisconnected() {
        resetParams()
    }

    fun doStreamAdd(streamId: String?, uid: Int) {
    }

    fun doStreamDelete(streamId: String?, uid: Int) {
    }

    fun doRemoteMicStateUpdate(
        streamId: String?,
        uid: Int,
        state: ZegoRemoteDeviceState?
    ) {
    }

    fun doRemoteCameraStateUpdate(
        streamId: String?,
        uid: Int,
        state: ZegoRemoteDeviceState?
    ) {
    }

    /**
     * Touches no engine state, so each caller logs out first where a room is open.
     */
    private fun resetParams() {
        isLoginRoom = false
        localUid = 0
    }

    /**
     * Reports 0 once the login request is issued, not when the room confirms it. For example,
     * optionalUid 42 logs in as user "42" with the given token, and a second call before leaving
     * returns -1.
     */
    fun joinChannel(
        token: String?,
        optionalInfo: String?,
        optionalUid: Int,
        options: ChannelMediaOptions?
    ): Int {
        if (!isInitialized) {
            return -7
        }
        // Only one login per channel; a repeated call changes nothing.
        if (isLoginRoom) {
            return -1
        }
        isLoginRoom = true
        localUid = optionalUid
        val config = ZegoRoomConfig()
        config.token = token
        // The numeric ID is turned into the string user ID the engine takes.
        expressEngine!!.loginRoom(channelId, ZegoUser("" + optionalUid), config)
        return 0
    }

    fun addPublishStreamUrl(url: String?, transcodingEnabled: Boolean): Int {
        return -1
    }

    fun addInjectStreamUrl(url: String?, config: InjectStreamConfig?): Int {
        return -1
    }

    fun setEncryptionSecret(secret: String?): Int {
        return -1
    }

    fun setEncryptionMode(encryptionMode: String?): Int {
        return -1
    }

    fun enableEncryption(enabled: Boolean, config: EncryptionConfig?): Int {
        return -1
    }

    fun joinChannelWithUserAccount(
        token: String?,
        userAccount: String?,
        options: ChannelMediaOptions?
    ): Int {
        return -1
    }

    fun muteLocalAudioStream(muted: Boolean): Int {
        return -1
    }

    fun muteRemoteAudioStream(uid: Int, muted: Boolean): Int {
        return -1
    }

    fun muteAllRemoteAudioStreams(muted: Boolean): Int {
        return -1
    }

    fun setRemoteRenderMode(uid: Int, renderMode: Int, mirrorMode: Int): Int {
        return -1
    }

    fun setDefaultMuteAllRemoteAudioStreams(muted: Boolean): Int {
        return -1
    }

    fun setRemoteVideoStreamType(uid: Int, streamType: Int): Int {
        return -1
    }

    fun setRemoteDefaultVideoStreamType(streamType: Int): Int {
        return -1
    }

    fun muteRemoteVideoStream(uid: Int, muted: Boolean): Int {
        return -1
    }

    fun muteLocalVideoStream(muted: Boolean): Int {
        return -1
    }

    fun muteAllRemoteVideoStreams(muted: Boolean): Int {
        return -1
    }

    fun setDefaultMuteAllRemoteVideoStreams(muted: Boolean): Int {
        return -1
    }

    fun startChannelMediaRelay(channelMediaRelayConfiguration: ChannelRegistry?): Int {
        return -1
    }

    fun updateChannelMediaRelay(channelMediaRelayConfiguration: ChannelRegistry?): Int {
        return -1
    }

    fun renewToken(token: String?): Int {
        return -1
    }

    fun setClientRole(role: Int): Int {
        return -1
    }

    fun setClientRole(role: Int, options: ClientRoleOptions?): Int {
        return -1
    }

    fun createDataStream(config: DataStreamConfig?): Int {
        return -1
    }

    fun createDataStream(reliable: Boolean, ordered: Boolean): Int {
        return -1
    }

    fun sendStreamMessage(streamId: Int, message: ByteArray?): Int {
        return -1
    }

    fun registerMediaMetadataObserver(observer: ChannelEventMarker?, type: Int): Int {
        return -1
    }

    val connectionState: Int
        get() = -1

    val callId: String?
        get() = null

    fun publish(): Int {
        return -1
    }

    fun unpublish(): Int {
        return -1
    }

    fun setRtcChannelEventHandler(eventHandler: ChannelCallbackMarker?) {}

    fun pauseAllChannelMediaRelay(): Int {
        return -1
    }

    fun resumeAllChannelMediaRelay(): Int {
        return -1
    }

    fun setLiveTranscoding(transcoding: TranscodingModels?): Int {
        return -1
    }

    /**
     * Logs out and clears state even when no login is active, unlike destroy, which checks the
     * flag first.
     */
    fun leaveChannel(): Int {
        if (!isInitialized) {
            return -7
        }
        expressEngine!!.logoutRoom(channelId)
        resetParams()
        return 0
    }

    /**
     * Can be repeated: on a second call the flag is already clear, so no logout happens and 0 is
     * returned again.
     */
    fun destroy(): Int {
        // A channel that never joined makes no engine call here.
        if (isLoginRoom) {
            expressEngine?.logoutRoom(channelId)
        }
        resetParams()
        isInitialized = false
        channelId = ""
        expressEngine = null
        return 0
    }

    /**
     * Returns the room ID, which is empty after destroy.
     */
    override fun channelId(): String {
        return channelId
    }

    fun adjustUserPlaybackSignalVolume(uid: Int, volume: Int): Int {
        return -1
    }

    fun removePublishStreamUrl(url: String?): Int {
        return -1
    }

    fun setRemoteUserPriority(uid: Int, userPriority: Int): Int {
        return -1
    }

    fun removeInjectStreamUrl(url: String?): Int {
        return -1
    }

    fun setRemoteVoicePosition(uid: Int, pan: Double, gain: Double): Int {
        return -1
    }

    fun setRemoteVideoRenderer(uid: Int, render: ChannelTypeMarker?): Int {
        return -1
    }

    fun enableRemoteSuperResolution(uid: Int, enable: Boolean): Int {
        return -1
    }

    fun stopChannelMediaRelay(): Int {
        return -1
    }

}
