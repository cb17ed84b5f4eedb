/*
 * Lists the callbacks an RTC implementation can raise to the app: room, stream, publisher and
 * player state, device changes, statistics and quality, volume updates and media events. Error
 * codes mostly arrive as Int, but onStreamError and onRoomUserEvent take String codes.
 * onRoomUserEvent also carries a ZegoUser from the Zego Express SDK.
 */
package app.rtc

import im.zego.zegoexpress.entity.ZegoUser

interface RtcEventHandler {
    fun onRoomStateChanged(roomId: String, state: Int, errorCode: Int)

    fun onChannelMediaRelayEvent(code: Int)

    fun onPlayerStateUpdate(playerId: String, state: Int, errorCode: Int)

    fun onStreamError(errorCode: String)

    fun onCaptureStopped()

    fun onPublisherState(streamIndex: Int, state: Int, errorCode: Int)

    fun onStreamPublished(streamId: String, errorCode: Int)

    fun onStreamMessageReceived(streamId: Int, text: String, data: ByteArray)

    fun onAudioDeviceChanged(deviceId: Int, errorCode: Int)

    fun onVideoDeviceChanged(deviceId: Int, errorCode: Int)

    fun onTimestampUpdate(timestamp: Long)

    fun onAudioEffectFinished(soundId: Int)

    /**
     * extendedData and errorCode here are Short, not Int.
     */
    fun onMediaPlayerEvent(playerId: Int, eventCode: Int, extendedData: Short, errorCode: Short)

    fun onRtcChannelEvent(rtcChannel: Any?)

    fun onRoomUserEvent(errorCode: String, player: ZegoUser, extendedData: String)

    fun onVideoCaptureStats(errorCode: Int, height: Int, width: Int, rotation: Int)

    fun onNetworkQuality(errorCode: Int, nLevel: Int)

    fun onRoomStatsUpdate(errorCode: Int, streamId: Int, statusData: Int, nLevel: Int)

    fun onVideoSizeChanged(errorCode: Int, width: Int, height: Int, rotation: Int)

    fun onRemoteVideoStats(errorCode: Int, width: Int)

    fun onRemoteAudioStats(errorCode: Int, qualityValue: Int)

    /**
     * speakers is an untyped array, so handlers must cast each entry.
     */
    fun onSpeakerVolumeUpdate(speakers: Array<out Any?>, totalVolume: Int)

    fun onVideoStateChanged(errorCode: Int, height: Int, width: Int)
}
