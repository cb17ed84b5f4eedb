/*
 * Receives engine callbacks, logs each one, and forwards it unchanged to every registered
 * RtcEventListener in the order the handlers were added. Busy callbacks (speaker volume, audio
 * quality, network quality) are logged at trace level, most others at debug, and stream updates
 * and room state are not logged. Mask state does not come from the engine: callers push it through
 * dispatchMaskStateChange. Join success is also reported to the statistics tracker before it is
 * forwarded. The handler list is the only state, managed through addHandler, removeHandler and
 * clearHandlers.
 */
package app.rtc

import app.rtc3.RtcHolder
import apm.sdk.ApmSdk as StatisticsReporter
import com.daltavia.core.rtc.RtcService
import im.zego.zegoexpress.entity.ZegoUser
import mask.MaskLoader
import mask.MaskState
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 事件分发者,用于管理事件监听者
 */
class RtcEventDispatcher : RtcEventAdapter() {
    /**
     * Copy-on-write list. A handler may be added or removed from inside a callback; the dispatch
     * in progress still iterates the earlier snapshot.
     */
    private val handlers = CopyOnWriteArrayList<RtcEventListener>()

    override fun onFirstRemoteVideoFrame(uid: Int, width: Int, height: Int, elapsed: Int) {
        RtcHolder.rtcChannel.d(tag, "onFirstRemoteVideoFrame :: uid = $uid, width = $width, height = $height, elapsed = $elapsed")
        // forEach does not catch exceptions, so a handler that throws stops delivery to every
        // handler after it for this event.
        handlers.forEach {
            it.onFirstRemoteVideoFrame(uid, width, height, elapsed)
        }
    }

    /**
     * Not an engine override: this runs only when other code calls it. joinToString shows each
     * loader's toString joined by ", ".
     */
    fun dispatchMaskStateChange(state: MaskState, masks: List<MaskLoader>) {
        RtcHolder.rtcChannel.d(tag, "onMaskStateChange :: state = $state, masks = ${masks.joinToString()}")
        handlers.forEach {
            it.onMaskStateChange(state, masks)
        }
    }

    override fun onAudioVolumeIndication(speakers: Array<Any>?, totalVolume: Int) {
        // Only the array size is logged, not its contents. A null array logs "speakers count =
        // null", because toString on a null Int? gives "null".
        RtcHolder.rtcChannel.trace(tag, "onAudioVolumeIndication :: speakers count = ${speakers?.size.toString()}, totalVolume = $totalVolume")
        handlers.forEach {
            it.onAudioVolumeIndication(speakers, totalVolume)
        }
    }

    override fun onStreamPublished(url: String?, error: Int) {
        RtcHolder.rtcChannel.d(tag, "onStreamPublished :: url = $url, error = $error")
        handlers.forEach {
            it.onStreamPublished(url, error)
        }
    }

    override fun onAudioQuality(uid: Int, quality: Int, delay: Short, lost: Short) {
        RtcHolder.rtcChannel.trace(tag, "onAudioQuality :: uid = $uid, quality = $quality, delay = $delay, lost = $lost")
        handlers.forEach {
            it.onAudioQuality(uid, quality, delay, lost)
        }
    }

    override fun onRemoteAudioStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
        RtcHolder.rtcChannel.d(tag, "onRemoteAudioStateChanged :: uid = $uid, state = $state, reason = $reason, elapsed = $elapsed")
        handlers.forEach {
            it.onRemoteAudioStateChanged(uid, state, reason, elapsed)
        }
    }

    /**
     * Does not call super, so the adapter's infoWithUpload for leave is replaced by this debug
     * line; the same holds for the other overrides here.
     */
    override fun onLeaveChannel(stats: Any?) {
        RtcHolder.rtcChannel.d(tag, "onLeaveChannel ::")
        handlers.forEach {
            it.onLeaveChannel(stats)
        }
    }

    override fun onUserOffline(uid: Int, reason: Int) {
        RtcHolder.rtcChannel.d(tag, "onUserOffline :: uid = $uid, reason = $reason")
        handlers.forEach {
            it.onUserOffline(uid, reason)
        }
    }

    /**
     * Forwarded without a log line, unlike most callbacks in this class.
     */
    override fun onStreamUpdated(streamId: String?, user: ZegoUser?, updateType: String?) {
        handlers.forEach {
            it.onStreamUpdated(streamId,user,updateType)
        }
    }

    override fun onClientKtvRoleChanged(oldRole: Int, newRole: Int) {
        RtcHolder.rtcChannel.d(tag, "onClientKtvRoleChanged :: oldRole = $oldRole, newRole = $newRole")
        handlers.forEach {
            it.onClientKtvRoleChanged(oldRole, newRole)
        }
    }

    override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {
        RtcHolder.rtcChannel.trace(tag, "onNetworkQuality :: uid = $uid, txQuality = $txQuality, rxQuality = $rxQuality")
        handlers.forEach {
            it.onNetworkQuality(uid, txQuality, rxQuality)
        }
    }

    override fun onRequestToken() {
        RtcHolder.rtcChannel.d(tag, "onRequestToken ::")
        // The method reference calls onRequestToken on each handler, the same as the lambdas used
        // elsewhere.
        handlers.forEach(RtcEventListener::onRequestToken)
    }

    fun removeHandler(eventHandler: RtcEventListener) {
        // remove drops only the first equal entry, so a handler added twice still gets events once
        // after one removal.
        if (handlers.contains(eventHandler)) {
            handlers.remove(eventHandler)
        }
    }

    fun clearHandlers() {
        // A dispatch already in progress finishes over its earlier snapshot, so handlers may get
        // one more callback after this returns.
        handlers.clear()
    }

    override fun onAudioMixingStateChanged(state: Int, errorCode: Int) {
        RtcHolder.rtcChannel.d(tag, "onAudioMixingStateChanged :: state = $state, errorCode = $errorCode")
        handlers.forEach {
            it.onAudioMixingStateChanged(state, errorCode)
        }
    }

    override fun onRejoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
        RtcHolder.rtcChannel.d(tag, "onRejoinChannelSuccess :: channel = $channel, uid = $uid, elapsed = $elapsed")
        handlers.forEach {
            it.onRejoinChannelSuccess(channel, uid, elapsed)
        }
    }

    override fun onFirstLocalVideoFrame(width: Int, height: Int, elapsed: Int) {
        RtcHolder.rtcChannel.d(tag, "onFirstLocalVideoFrame :: width = $width, height = $height, elapsed = $elapsed")
        handlers.forEach {
            it.onFirstLocalVideoFrame(width, height, elapsed)
        }
    }

    override fun onStreamUnpublished(url: String?) {
        RtcHolder.rtcChannel.d(tag, "onStreamUnpublished :: url = $url")
        handlers.forEach {
            it.onStreamUnpublished(url)
        }
    }


    override fun onRemoteVideoStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
        RtcHolder.rtcChannel.d(tag, "onRemoteVideoStateChanged :: uid = $uid, state = $state, reason = $reason, elapsed = $elapsed")
        handlers.forEach {
            it.onRemoteVideoStateChanged(uid, state, reason, elapsed)
        }
    }

    override fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
        RtcHolder.rtcChannel.d(tag, "onJoinChannelSuccess :: channel = $channel, uid = $uid, elapsed = $elapsed")
        // Tracking runs before the handlers, so the event is reported even if a handler later
        // throws. When RtcService has no shared instance, or a field is null, the Elvis operator
        // records "unknown".
        StatisticsReporter.getTracker().track("/core/rtc/join_channel_success") {
            put("channel_id",channel)
            // The tracker takes strings, so the numeric uid and elapsed are converted with
            // toString.
            put("uid",uid.toString())
            put("service_type", RtcService.getSharedInstance()?.serviceType?.value ?: "unknown")
            put("live_mode", RtcService.getSharedInstance()?.liveMode?.toString() ?: "unknown")
            put("elapsed", elapsed.toString())
            put("status","success")
        }
        handlers.forEach {
            it.onJoinChannelSuccess(channel, uid, elapsed)
        }
    }

    override fun onStreamMessage(uid: Int, streamId: String, data: ByteArray?) {
        // Only the payload length is logged; a null payload logs "data = null".
        RtcHolder.rtcChannel.d(tag, "onStreamMessage :: uid = $uid, streamId = $streamId, data = ${data?.size.toString()}")
        handlers.forEach {
            it.onStreamMessage(uid, streamId, data)
        }
    }

    override fun onRoomStateChanged(state: Int) {
        // Forwarded without a log line.
        handlers.forEach {
            it.onRoomStateChanged(state)
        }
    }

    override fun onMediaPlayerPlayingProgress(millisecond: Long) {
        // Logged at debug on every tick, not at trace like the other busy callbacks.
        RtcHolder.rtcChannel.d(tag, "onMediaPlayerPlayingProgress :: millisecond = $millisecond")
        handlers.forEach {
            it.onMediaPlayerPlayingProgress(millisecond)
        }
    }

    fun addHandler(handler: RtcEventListener) {
        // No duplicate check: adding the same handler twice makes it receive each event twice.
        handlers.add(handler)
    }

    override fun onUserJoined(uid: Int, elapsed: Int) {
        RtcHolder.rtcChannel.d(tag, "onUserJoined :: uid = $uid, elapsed = $elapsed")
        // The uid is forwarded as received, with no filtering of the local user.
        handlers.forEach {
            it.onUserJoined(uid, elapsed)
        }
    }

    override fun onClientRoleChanged(oldRole: Int, newRole: Int) {
        RtcHolder.rtcChannel.d(tag, "onClientRoleChanged :: oldRole = $oldRole, newRole = $newRole")
        handlers.forEach {
            it.onClientRoleChanged(oldRole, newRole)
        }
    }

}
