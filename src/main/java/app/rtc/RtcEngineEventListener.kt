package app.rtc

import im.zego.zegoexpress.entity.ZegoUser

/**
 * The events an RtcEngine reports to its owner (RtcEventAdapter / RtcEventDispatcher implement
 * it). Uids are the numeric user ids parsed from the stream ids.
 */
interface RtcEngineEventListener {
    fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int)
    fun onRejoinChannelSuccess(channel: String, uid: Int, elapsed: Int)
    fun onLeaveChannel(stats: Any?)
    fun onUserJoined(uid: Int, elapsed: Int)
    fun onUserOffline(uid: Int, reason: Int)
    fun onClientRoleChanged(oldRole: Int, newRole: Int)
    fun onClientKtvRoleChanged(oldRole: Int, newRole: Int)
    fun onRequestToken()
    fun onStreamUpdated(streamId: String?, user: ZegoUser?, updateType: String?)
    fun onFirstRemoteVideoFrame(uid: Int, width: Int, height: Int, elapsed: Int)
    fun onFirstLocalVideoFrame(width: Int, height: Int, elapsed: Int)
    fun onRemoteVideoStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int)
    fun onRemoteAudioStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int)
    fun onAudioVolumeIndication(speakers: Array<Any>?, totalVolume: Int)
    fun onAudioQuality(uid: Int, quality: Int, delay: Short, lost: Short)
    fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int)
    fun onAudioMixingStateChanged(state: Int, errorCode: Int)
    fun onMediaPlayerPlayingProgress(millisecond: Long)
    fun onStreamPublished(url: String?, error: Int)
    fun onStreamUnpublished(url: String?)
    fun onStreamMessage(uid: Int, streamId: String, data: ByteArray?)
    fun onRoomStateChanged(state: Int)
    fun onChannelMediaRelayEvent(code: Int)

    /** A publish failed (101: the screen-share stream stopped). */
    fun onPublishError(code: Int) {}

    /** A room's custom command from another user. */
    fun onRecvCustomCommand(roomId: String?, fromUser: ZegoUser?, command: String?) {}

    /** Screen capture stopped with the engine's exception type (-1 when it gave none). */
    fun onScreenCaptureException(type: Int) {}
}
