/*
 * Defines the callbacks a handler gets from RtcEventDispatcher. Methods with an empty default body
 * are optional to implement. The ten without a body must be implemented by every handler.
 * onMaskStateChange is driven only by dispatchMaskStateChange, not by the engine.
 */
package app.rtc

import im.zego.zegoexpress.entity.ZegoUser
import mask.MaskLoader
import mask.MaskState

/**
 * rtc的回调
 */
interface RtcEventListener {
    fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int)

    fun onUserJoined(uid: Int, elapsed: Int)

    /**
     * 自己角色变化
     */
    fun onClientRoleChanged(oldRole: Int, newRole: Int) {}

    fun onClientKtvRoleChanged(oldRole: Int, newRole: Int) {}

    /**
     * Takes no arguments; the dispatcher forwards it through a method reference.
     */
    fun onRequestToken()

    fun onStreamUpdated(streamId: String?, user: ZegoUser?, updateType: String?) {}

    /**
     * Required even by handlers that show no video, because it has no default body.
     */
    fun onFirstRemoteVideoFrame(uid: Int, width: Int, height: Int, elapsed: Int)

    fun onRejoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {}

    fun onRemoteVideoStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int)

    fun onFirstLocalVideoFrame(width: Int, height: Int, elapsed: Int) {}

    fun onAudioMixingStateChanged(state: Int, errorCode: Int)

    /**
     * stats is untyped here, so a handler has to check its runtime type before using it.
     */
    fun onLeaveChannel(stats: Any?) {}

    /**
     * 当房间中有用户下线时回调
     */
    fun onUserOffline(uid: Int, reason: Int) {}

    /**
     * The value is passed through unchanged from the engine callback.
     */
    fun onMediaPlayerPlayingProgress(millisecond: Long)

    /**
     * The dispatcher passes the engine's stream id positionally into streamID; data may be null.
     */
    fun onStreamMessage(uid: Int, streamID: String, data: ByteArray?)

    fun onStreamUnpublished(url: String?) {}

    /**
     * 房间状态回调
     */
    fun onRoomStateChanged(state: Int) {}

    fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {}

    /**
     * 说话者音量回调
     * speakers	说话者(数组)
     * totalVolume	总音量
     */
    fun onAudioVolumeIndication(speakers: Array<Any>?, totalVolume: Int)

    /**
     * 通知发布状态
     * url	推流地址。
     * error	错误码。
     */
    fun onStreamPublished(url: String?, error: Int)

    /**
     * 音频质量通知
     * uid	远端用户ID。
     * quality	当前音频质量
     * delay	延迟
     * lost	丢包率
     */
    fun onAudioQuality(uid: Int, quality: Int, delay: Short, lost: Short) {}

    /**
     * 远端音频状态发生改变
     *
     * @param uid 远端用户ID。
     */
    fun onRemoteAudioStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {}

    /**
     * 掩码状态回调
     */
    fun onMaskStateChange(state: MaskState, masks: List<MaskLoader>) {}
}
