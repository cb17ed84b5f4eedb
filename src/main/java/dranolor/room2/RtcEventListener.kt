/*
 * Receives the audio and video engine callbacks for a DoubleGameHandler and turns them into
 * changes on it. These changes cover each member's camera state, the idSet of uids with video
 * running, a per-second speaking count for the local member, screen share teardown, SEI data from
 * singing streams and mixing playback. Some callbacks only log and hand their work to action
 * objects queued through postDelayed. Many overrides just call the super implementation. All state
 * it changes lives on outer, and the listener keeps no fields of its own.
 */
package dranolor.room2

import app.audio.AudioVolumeInfo
import com.google.gson.Gson
import com.cydanix.dranolor.dranolor_api.utils.DranoLorReportUtil
import app.base2.EventBus
import im.zego.enjoycommon.log.ZegoAppLog
import im.zego.ktv.chorus.model.HostSEIInfo
import im.zego.zegoexpress.entity.ZegoUser
import app.log4.Logger2
import scheduling.postDelayed
import mask.MaskLoader
import mask.MaskState
import app.route.args.DurationArgs
import app.rtc.RtcEventListener as RtcCallback

class RtcEventListener(private val outer: DoubleGameHandler) : RtcCallback {
    override fun onAudioVolumeIndication(speakers: Array<Any>?, totalVolume: Int) {
        speakers?.forEach {
            val speaker = it as? AudioVolumeInfo
            Logger2.info(outer.logTag,
                "onAudioVolumeIndication :: speaker: ${speaker?.uid}" +
                    "  value: ${speaker?.volume} vad::${speaker?.vad}"
            )
        }
        // The speakers are copied into an Array<Any?> for the queued action, and a null array is
        // passed on as null.
        postDelayed(block = AudioVolumeAction(speakers?.let { arrayOf<Any?>(*it) }, outer, this))
        speakers?.let {
            // Entries that are not AudioVolumeInfo are dropped, and nothing is reported when none
            // remain.
            val volumes = it.filterIsInstance<AudioVolumeInfo>()
            if (volumes.isNotEmpty()) {
                DranoLorReportUtil.recordSpeakers(volumes.toTypedArray())
            }
        }
    }

    override fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
        Logger2.info(outer.logTag, "onJoinChannelSuccess :: channel $channel ,uid $uid")
        postDelayed(block = ChannelJoinAction(outer))
    }

    override fun onFirstRemoteVideoFrame(uid: Int, width: Int, height: Int, elapsed: Int) {
    }

    override fun onRejoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
        super.onRejoinChannelSuccess(channel, uid, elapsed)
        Logger2.info(outer.logTag, "onRejoinChannelSuccess :: channel $channel ,uid $uid")
        outer.reportAppEvent("rtc_service", "rtc_reconnected", "")
        // After a reconnect the room info is fetched again, and the source label names this
        // callback.
        outer.refreshRoomInfo(0L, "DranoLorManager.onRejoinChannelSuccess")
    }

    override fun onStreamUpdated(room: String?, data: ZegoUser?, user: String?) {
        super.onStreamUpdated(room, data, user)
    }

    override fun onRemoteVideoStateChanged(uid: Int, state: Int, reason: Int, elapsedMs: Int) {
        Logger2.info(outer.logTag,
            "onRemoteVideoStateChanged :: uid $uid state$state reason $reason")
        // State 0 sets the member's camera_state to 10 and any other state sets it to 11. A uid
        // with no matching member is still tracked in idSet below.
        outer.getCurrentRoom()?.getMemberById(outer.getEncryptedMemberId(uid))
            ?.camera_state = if (state == 0) {
                10
            } else {
                11
            }
        if (state == 0) {
            outer.idSet.add(uid)
        } else {
            outer.idSet.remove(uid)
        }
        // The member list is refreshed after every state change, even when no member was updated.
        outer.host?.notifyMemberListChanged()
    }

    override fun onFirstLocalVideoFrame(width: Int, height: Int, elapsed: Int) {
        super.onFirstLocalVideoFrame(width, height, elapsed)
    }

    override fun onRemoteAudioStateChanged(uid: Int, state: Int, reason: Int, elapsedMs: Int) {
        Logger2.info(outer.logTag,
            "onRemoteAudioStateChanged :: uid $uid state$state reason $reason")
    }

    override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {
        super.onNetworkQuality(uid, txQuality, rxQuality)
    }

    override fun onUserOffline(uid: Int, reason: Int) {

    }

    override fun onClientKtvRoleChanged(oldRole: Int, newRole: Int) {
        super.onClientKtvRoleChanged(oldRole, newRole)
    }

    override fun onClientRoleChanged(oldRole: Int, newRole: Int) {
        Logger2.info(outer.logTag,
            "onClientRoleChanged :: oldRole: $oldRole  newRole: $newRole")
        postDelayed(block = RtcNoOpAction)
    }

    override fun onStreamUnpublished(streamId: String?) {
        super.onStreamUnpublished(streamId)
    }

    override fun onMaskStateChange(maskState: MaskState, params: List<MaskLoader>) {
        super.onMaskStateChange(maskState, params)
    }

    override fun onUserJoined(uid: Int, elapsed: Int) {
        Logger2.info(outer.logTag, "onUserJoined :: uid $uid")
        postDelayed(block = RtcEmptyAction)
    }

    override fun onRequestToken() {
        postDelayed(block = RequestTokenAction(outer))
    }

    fun recordSpeakTime(uid: String) {
        // Only the local member is counted.
        if (uid != outer.selfMemberId) {
            return
        }
        // The first call only stores a timestamp, so it adds no count and sends no notification.
        if (outer.timeMap[uid] == null) {
            outer.timeMap[uid] = System.currentTimeMillis()
            return
        }
        // A count is added only when the whole second differs from the last call. For example,
        // 12900 ms then 13100 ms gives 12 against 13, which counts one. Two calls at 13100 ms and
        // 13800 ms fall in the same second and add nothing.
        if (System.currentTimeMillis() / 1000 != (outer.timeMap[uid] ?: 0L) / 1000) {
            outer.countMap[uid] = (outer.countMap[uid] ?: 0) + 1
        }
        outer.timeMap[uid] = System.currentTimeMillis()
        outer.host?.notifySelfSpeakDuration(outer.countMap[outer.selfMemberId] ?: 0)
    }

    override fun onStreamPublished(url: String?, error: Int) {
        // Any nonzero error queues the push-failed action, while a success does nothing.
        if (error != 0) {
            postDelayed(block = PushFailedAction(outer))
        }
    }

    override fun onAudioMixingStateChanged(state: Int, errorCode: Int) {
        Logger2.info(outer.logTag,
            "onAudioMixingStateChanged :: state $state  errorCode $errorCode")
        // Only error code 723 advances the helper to the next track.
        if (errorCode == 723) {
            outer.liveHelper?.playNext()
        }
    }

    override fun onRoomStateChanged(state: Int) {
        super.onRoomStateChanged(state)
        // The pending resume runnable is removed first, so that it cannot restart sharing after
        // the capture below has been stopped.
        if (state == 4 || state == 101) {
            outer.handler.removeCallbacks(outer.resumeShareScreenRunnable)
            outer.rtcService?.stopScreenCapture()
            outer.host?.stopShareScreen()
        }
    }

    override fun onStreamMessage(uid: Int, streamId: String, data: ByteArray?) {
        try {
            // Only stream ids containing one of these three markers carry SEI that is parsed here.
            if (!streamId.contains("_singer_mic") &&
                !streamId.contains("_singer_mix") &&
                !streamId.contains("_chorus")
            ) {
                return
            }
            data?.let {
                Logger2.d(outer.logTag, "onPlayerRecvSEI SEI:${String(it)}")
                // A malformed payload throws here and is only logged by the catch below. The same
                // bean then goes to the member service and the host.
                val bean: HostSEIInfo = Gson().fromJson(String(it), HostSEIInfo::class.java)
                outer.memberService?.onPlayerRecvSEI(streamId, bean)
                outer.host?.onPlayerRecvSEI(streamId, bean)
            }
        } catch (e: Exception) {
            ZegoAppLog.e(outer.logTag, "onStreamMessage error=$e")
        }
    }

    override fun onAudioQuality(uid: Int, quality: Int, delay: Short, lost: Short) {
        super.onAudioQuality(uid, quality, delay, lost)
    }

    override fun onMediaPlayerPlayingProgress(millisecond: Long) {
        Logger2.info(outer.logTag, "onMediaPlayerPlayingProgress :: millisecond $millisecond")
        // The position is narrowed to Int before it is stored.
        outer.liveHelper?.setLastPlayPosition(millisecond.toInt())
        EventBus.post(DurationArgs(millisecond))
    }

    override fun onLeaveChannel(stats: Any?) {
        super.onLeaveChannel(stats)
        Logger2.info(outer.logTag, "onLeaveChannel :: stats $stats")
    }

    /** A member spoke (the volume callback): counts the speaking time when it is the local member. */
    fun addSpeakingMember(memberId: String) {
        recordSpeakTime(memberId)
    }

    companion object {
        /**
         * Gives callers without an instance method reference a static way to record speaking time.
         */
        fun dispatchSpeakTime(listener: RtcEventListener, uid: String) {
            listener.recordSpeakTime(uid)
        }
    }
}
