/*
 * Gives a body to each engine callback it declares, so a subclass overrides only the events it
 * needs. Lifecycle events (join, rejoin, leave, user joined or offline, role change, first local
 * frame) are logged through RtcHolder.rtcChannel.infoWithUpload with true. Audio mixing state and
 * media player progress are logged only through i, and every other callback is empty.
 * RtcEventDispatcher overrides most of these methods without calling super, so its instances write
 * its own log lines instead of these.
 */
package app.rtc

import app.rtc3.RtcHolder
import im.zego.zegoexpress.entity.ZegoUser

/**
 * 用于重写rtc的回调，以便打印日志
 */
open class RtcEventAdapter : RtcEngineEventListener {
    /**
     * The tag comes from the runtime class, so on an RtcEventDispatcher instance it is
     * "RtcEventDispatcher", not "RtcEventAdapter".
     */
    protected var tag = this::class.java.simpleName

    /**
     * Empty by default; overriding it adds behaviour without changing the other callbacks.
     */
    override fun onFirstRemoteVideoFrame(uid: Int, width: Int, height: Int, elapsed: Int) {}

    override fun onAudioVolumeIndication(speakers: Array<Any>?, totalVolume: Int) {}

    override fun onLeaveChannel(stats: Any?) {
        // stats is typed Any?, so the message shows its toString, or "null" when the engine passes
        // none.
        RtcHolder.rtcChannel.infoWithUpload(tag, "onLeaveChannel::$stats", true)
    }

    override fun onUserOffline(uid: Int, reason: Int) {
        RtcHolder.rtcChannel.infoWithUpload(tag, "onUserOffline :: uid = $uid, reason = $reason", true)
    }

    override fun onStreamUpdated(streamId: String?, user: ZegoUser?, updateType: String?) {}


    override fun onClientKtvRoleChanged(oldRole: Int, newRole: Int) {}

    override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {}

    override fun onRequestToken() {}

    override fun onAudioMixingStateChanged(state: Int, errorCode: Int) {
        // Logged at info level with no upload flag, unlike the join and leave events.
        RtcHolder.rtcChannel.i(tag, "onAudioMixingStateChanged :: state = $state, errorCode = $errorCode")
    }

    override fun onRejoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
        RtcHolder.rtcChannel.infoWithUpload(tag, "onRejoinChannelSuccess :: channel = $channel, uid = $uid, elapsed = $elapsed", true)
    }

    override fun onFirstLocalVideoFrame(width: Int, height: Int, elapsed: Int) {
        RtcHolder.rtcChannel.infoWithUpload(tag, "本地视频第一帧已显示-onFirstLocalVideoFrame" +
                " ::width = $width,height = $height,elapsed = $elapsed", true)
    }

    override fun onStreamUnpublished(url: String?) {}

    override fun onStreamPublished(url: String?, error: Int) {}


    override fun onRemoteVideoStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {}

    override fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
        RtcHolder.rtcChannel.infoWithUpload(tag, "onJoinChannelSuccess :: uid = $uid,channel = $channel,elapsed = $elapsed", true)
    }

    override fun onStreamMessage(uid: Int, streamId: String, data: ByteArray?) {}

    override fun onRoomStateChanged(state: Int) {}

    override fun onMediaPlayerPlayingProgress(millisecond: Long) {
        // Logged on every progress tick, so the volume of these lines grows with playback length.
        RtcHolder.rtcChannel.i(tag, "onMediaPlayerPlayingProgress :: millisecond = $millisecond")
    }

    override fun onRemoteAudioStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {}

    override fun onUserJoined(uid: Int, elapsed: Int) {
        RtcHolder.rtcChannel.infoWithUpload(tag, "onUserJoined :: uid = $uid, elapsed = $elapsed", true)
    }

    override fun onClientRoleChanged(oldRole: Int, newRole: Int) {
        RtcHolder.rtcChannel.infoWithUpload(tag, "onClientRoleChanged :: oldRole = $oldRole, newRole = $newRole", true)
    }

    override fun onAudioQuality(uid: Int, quality: Int, delay: Short, lost: Short) {}

    override fun onChannelMediaRelayEvent(code: Int) {}
}
