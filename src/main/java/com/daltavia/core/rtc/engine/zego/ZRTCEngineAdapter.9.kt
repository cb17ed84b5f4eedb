package com.daltavia.core.rtc.engine.zego

import android.app.Application
import app.audio.AudioVolumeInfo
import com.daltavia.core.rtc.engine.zego.bean.ZegoPlayerStreamExtraInfo
import app.rtc3.RtcHolder
import im.zego.zegoexpress.ZegoMediaPlayer
import im.zego.zegoexpress.callback.IZegoEventHandler
import im.zego.zegoexpress.callback.IZegoMediaPlayerEventHandler
import im.zego.zegoexpress.callback.IZegoMediaPlayerSeekToCallback
import im.zego.zegoexpress.constants.ZegoMediaPlayerState
import im.zego.zegoexpress.constants.ZegoPlayerState
import im.zego.zegoexpress.constants.ZegoPublishChannel
import im.zego.zegoexpress.constants.ZegoPublisherState
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState
import im.zego.zegoexpress.constants.ZegoScenario
import im.zego.zegoexpress.constants.ZegoStreamEvent
import im.zego.zegoexpress.constants.ZegoStreamQualityLevel
import im.zego.zegoexpress.entity.ZegoPlayStreamQuality
import im.zego.zegoexpress.entity.ZegoSoundLevelInfo
import im.zego.zegoexpress.entity.ZegoStreamRelayCDNInfo
import im.zego.zegoexpress.entity.ZegoUser
import app.util.JsonUtils
import app.log4.Logger2
import org.json.JSONObject
import rtc.IRtcEventHandler
import app.rtc.RtcEngine

class ZRTCEngineAdapter(
    appId: String,
    appSign: String,
    isTestEnv: Boolean,
    audioBitrate: Int = 64,
    enableDebug: Boolean = false,
    scenario: ZegoScenario,
    application: Application,
    eventHandler: IRtcEventHandler
) : RtcEngine {
    private var channelId: String = ""
    private val TAG: String
    private var userId: Int = 0
    private var currentPlayerState: ZegoMediaPlayerState? = null
    private var lastPlayResourceType: String? = null
    private var mShareScreenCdnUrl: String? = null
    private val rtcChannels: MutableMap<String, ZRtcChannel> = mutableMapOf()
    private var currentPublishState: ZegoPublisherState? = null
    private var IRtcEventHandler: IRtcEventHandler? = null

    inner class ZRTCEventHandler : IZegoEventHandler(), IZegoMediaPlayerSeekToCallback {
        /**
         * This map is keyed by room id, so each joined channel keeps its own reconnecting flag.
         */
        private val isRoomReconnectingMap: MutableMap<String, Boolean> = HashMap()

        override fun onPlayerQualityUpdate(streamID: String, quality: ZegoPlayStreamQuality) {
            RtcHolder.rtcChannel.v(
                TAG,
                "onPlayerQualityUpdate :: streamID = $streamID, quality-level = ${quality.level}, KBPS = ${quality.videoKBPS}"
            )
            IRtcEventHandler?.onRemoteStreamQuality(
                this@ZRTCEngineAdapter.getUserIdByStreamId(streamID),
                getDaltaviaStreamQuality(quality.level.value()),
                quality.peerToPeerDelay.toShort(),
                (quality.peerToPeerPacketLostRate * 100).toInt().toShort()
            )
        }

        override fun onPlayerRenderVideoFirstFrame(streamID: String) {
            val userId = this@ZRTCEngineAdapter.getUserIdByStreamId(streamID)
            RtcHolder.rtcChannel.v(
                TAG,
                "IZegoEventHandler :: onPlayerRenderVideoFirstFrame : streamID = $streamID, userId = $userId"
            )
            // Width, height and elapsed time are not available from this callback, so the
            // placeholders -1, -1 and 0 are passed on.
            IRtcEventHandler?.onFirstRemoteVideoFrame(userId, -1, -1, 0)
        }

        override fun onPlayerVideoSizeChanged(streamId: String?, width: Int, height: Int) {
            super.onPlayerVideoSizeChanged(streamId, width, height)

            RtcHolder.rtcChannel.e(
                TAG,
                "IZegoEventHandler :: onPlayerVideoSizeChanged : streamId:$streamId width = $width, height = $height"
            )
        }

        override fun onPublisherCapturedVideoFirstFrame(channel: ZegoPublishChannel) {
            RtcHolder.rtcChannel.v(
                TAG,
                "IZegoEventHandler :: onPublisherCapturedVideoFirstFrame : channel = ${channel.value()}/${channel.name}"
            )
            IRtcEventHandler?.onFirstLocalVideoFrame(-1, -1, 0)
        }

        override fun onPublisherVideoSizeChanged(
            width: Int,
            height: Int,
            channel: ZegoPublishChannel
        ) {
            super.onPublisherVideoSizeChanged(width, height, channel)

            RtcHolder.rtcChannel.e(
                TAG,
                "IZegoEventHandler :: onPublisherVideoSizeChanged : width = $width, height = $height, channel = $channel"
            )
            // Only the AUX channel carries the screen share. Each size change on it restarts the
            // mix task with the current orientation, where width <= height counts as portrait, so
            // a square frame is treated as portrait.
            if (channel == ZegoPublishChannel.AUX) {

                //自定义的推流流ID
                val shareStreamId = "${this@ZRTCEngineAdapter.getStreamID(channelId, userId)}_screen_share_video"
                this@ZRTCEngineAdapter.startShareScreenMixTask(
                    shareStreamId,
                    mShareScreenCdnUrl,
                    width <= height
                )
            }
        }

        override fun onPublisherRelayCDNStateUpdate(
            streamID: String?,
            infoList: ArrayList<ZegoStreamRelayCDNInfo>?
        ) {
            super.onPublisherRelayCDNStateUpdate(streamID, infoList)
            RtcHolder.rtcChannel.e(
                TAG,
                "IZegoEventHandler :: onPublisherRelayCDNStateUpdate : streamID = $streamID, state = ${infoList?.firstOrNull()?.state}, reason = ${infoList?.firstOrNull()?.updateReason}"
            )
        }

        override fun onPlayerRecvSEI(streamID: String, data: ByteArray) {
            RtcHolder.rtcChannel.i(TAG, "onPlayerRecvSEI::streamID=$streamID")
            IRtcEventHandler?.onRecvSei(getUserIdByStreamId(streamID),streamID,data)
        }

        override fun onPlayerStreamEvent(
            event: ZegoStreamEvent,
            streamId: String?,
            extraInfo: String?
        ) {
            super.onPlayerStreamEvent(event, streamId, extraInfo)
            val streamExtraInfo = JsonUtils.instance.fromJson(extraInfo,ZegoPlayerStreamExtraInfo::class.java)
            // A tracking event is sent only when the resource type changes from the last one seen,
            // including a change to or from null when extraInfo is missing or fails to parse.
            // Repeated events for the same type are only logged.
            if (this@ZRTCEngineAdapter.lastPlayResourceType != streamExtraInfo?.resourceType){
                apmTrack("/core/rtc/player_stream_event") {
                    it.put("resource_type", streamExtraInfo?.resourceType)
                }
                this@ZRTCEngineAdapter.lastPlayResourceType = streamExtraInfo?.resourceType
            }
            Logger2.info(TAG,"onPlayerStreamEvent::channelId::" + channelId + ",eventID::" + event + ",streamID::" + streamId + ",extraInfo::" + extraInfo)
        }

        override fun onPublisherStateUpdate(
            streamID: String,
            state: ZegoPublisherState,
            errorCode: Int,
            extendedData: JSONObject
        ) {
            RtcHolder.rtcChannel.v(
                TAG,
                "IZegoEventHandler :: onPublisherStateUpdate : streamID = $streamID, state = $state, errorCode = $errorCode, extendedDat = $extendedData"
            )
            ttLog(TAG,
                "IZegoEventHandler :: onPublisherStateUpdate : streamID = $streamID, state = $state, errorCode = $errorCode, extendedDat = $extendedData")

            currentPublishState = state
            // A mix stream update is attempted every time publishing reaches PUBLISHING, including
            // after a reconnect, not only on the first publish.
            if (currentPublishState == ZegoPublisherState.PUBLISHING) {
                this@ZRTCEngineAdapter.updateMixStreamIfNeed()
            }

            // 屏幕共享传流失败
            if (streamID.endsWith("_screen_share_video") && state == ZegoPublisherState.NO_PUBLISH) {
                IRtcEventHandler?.onPublishError(101)
            }
        }

        override fun onPlayerStateUpdate(
            streamId: String?,
            state: ZegoPlayerState?,
            errorCode: Int,
            extendedData: JSONObject?
        ) {
            // Callbacks with an error code of zero or less are dropped before any logging, so
            // normal playing and stopped transitions are never logged or forwarded here. Only
            // failures reach the error log.
            if (errorCode <= 0) {
                return
            }
            RtcHolder.rtcChannel.e(
                TAG,
                "IZegoEventHandler :: onPlayerStateUpdate : streamID = $streamId, state = $state, errorCode = $errorCode, extendedData = $extendedData"
            )
            ttLog(TAG,
                "onPlayerStateUpdate::channelId::" + channelId + ",streamID::" + streamId + ",state = " + state?.value() + ",userId = " + userId + ",errorCode = " + errorCode +", extendedData = " + extendedData)
        }

        override fun onNetworkQuality(
            streamId: String?,
            upstreamQuality: ZegoStreamQualityLevel,
            downstreamQuality: ZegoStreamQualityLevel
        ) {
            // Unlike the other callbacks, the uid here is parsed directly from the stream id
            // rather than resolved through getUserIdByStreamId. A null or non-numeric stream id,
            // such as the local quality report, is sent as uid 0.
            val uid = streamId?.toIntOrNull() ?: 0
            val up = getDaltaviaStreamQuality(upstreamQuality.value())
            val down = getDaltaviaStreamQuality(downstreamQuality.value())
            RtcHolder.rtcChannel.v(TAG,
                "IZegoEventHandler :: onNetworkQuality :: uid = $uid, up = $up, down = $down"
            )
            IRtcEventHandler?.onNetworkQuality(uid, up, down)
        }

        /**
         * Maps SDK quality levels 0–4 to 1–5. Any other value, such as an unknown level, becomes
         * 0, so 0 is never a valid quality and means unknown.
         */
        private fun getDaltaviaStreamQuality(qualityLevel: Int): Int {
            return when (qualityLevel) {
                0 -> {
                    1
                }
                1 -> {
                    2
                }
                2 -> {
                    3
                }
                3 -> {
                    4
                }
                4 -> {
                    5
                }
                else -> 0
            }
        }

        override fun onIMRecvCustomCommand(
            roomID: String?,
            fromUser: ZegoUser?,
            command: String?
        ) {
            IRtcEventHandler?.onRecvCustomCommand(roomID, fromUser, command)
        }

        private fun doRemoteCameraStateUpdate(
            streamID: String?,
            userId: Int,
            state: ZegoRemoteDeviceState?
        ) {
            IRtcEventHandler?.apply {
                ttLog(TAG,
                    "doRemoteCameraStateUpdate::channelId::" + channelId + ",streamID::" + streamID + ",state = " + state?.value() + ",userId = " + userId)


                // A null state is forwarded as -1, so listeners must accept values outside the
                // SDK's range.
                onRemoteVideoStateChanged(userId, state?.value() ?: -1, 0, 0)
            }

        }

        private fun doRemoteMicStateUpdate(
            streamID: String?,
            userId: Int,
            state: ZegoRemoteDeviceState?
        ) {
            IRtcEventHandler?.apply {
                ttLog(TAG,
                    "doRemoteMicStateUpdate::channelId::" + channelId + ",streamID::" + streamID + ",state = " + state?.value() + ",userId = " + userId)

                // Remote mic states are folded into three reports: (0, 0) for open, reason 4 for
                // device faults, and reason 5 for muted, disabled or interrupted. Any state not
                // listed, including null, is ignored.
                when (state) {
                    ZegoRemoteDeviceState.OPEN -> onRemoteAudioStateChanged(userId, 0, 0, 0)
                    ZegoRemoteDeviceState.GENERIC_ERROR, ZegoRemoteDeviceState.NO_AUTHORIZATION,
                    ZegoRemoteDeviceState.ZERO_FPS, ZegoRemoteDeviceState.IN_USE_BY_OTHER,
                    ZegoRemoteDeviceState.UNPLUGGED ->
                        onRemoteAudioStateChanged(userId, 4, 0, 0)
                    ZegoRemoteDeviceState.DISABLE, ZegoRemoteDeviceState.MUTE,
                    ZegoRemoteDeviceState.INTERRUPTION, ZegoRemoteDeviceState.IN_BACKGROUND,
                    ZegoRemoteDeviceState.MULTI_FOREGROUND_APP, ZegoRemoteDeviceState.BY_SYSTEM_PRESSURE ->

                        onRemoteAudioStateChanged(userId, 0, 5, 0)
                    else -> {}
                }
            }
        }

        private fun getRtcChannelWithCheck(channelID: String): ZRtcChannel? {
            var rtcChannel = this@ZRTCEngineAdapter.rtcChannels.get(channelID)
            RtcHolder.rtcChannel.v(
                TAG,
                "getRtcChannelWithCheck :: rtcChannels $rtcChannels"
            )
            // A channel that is missing or not initialized is removed from rtcChannels, so callers
            // never receive a half-built channel and the map does not keep stale entries.
            if (rtcChannel?.isInitialized() != true) {
                rtcChannel = null
                this@ZRTCEngineAdapter.rtcChannels.remove(channelID)
            }
            return rtcChannel
        }

        private fun returnSpeakers(soundLevelInfos: HashMap<String, ZegoSoundLevelInfo>): Array<AudioVolumeInfo> {
            val speakers: MutableList<AudioVolumeInfo> = ArrayList()

            for (streamId in soundLevelInfos.keys) {
                val soundLevelInfo = soundLevelInfos[streamId]
                val speaker = AudioVolumeInfo()
                // The uid comes from the stream id. If it matches this adapter's own userId it is
                // rewritten to 0 below, so a listener cannot tell the local user apart from a
                // remote user whose id is really 0.
                speaker.uid = this@ZRTCEngineAdapter.getUserIdByStreamId(streamId)
                // the local user is reported with uid 0
                if (speaker.uid == this@ZRTCEngineAdapter.userId) {
                    speaker.uid = 0
                }
                // The SDK reports sound level on a 0–100 scale and the listener expects 0–255, so
                // it is multiplied by 2.55. For example, a level of 40.0 gives 102, and 100.0
                // gives 255. The value is truncated toward zero, not rounded.
                speaker.volume = (soundLevelInfo!!.soundLevel * 2.55).toInt()
                speaker.vad = soundLevelInfo.vad
                speakers.add(speaker)
            }
            val speakersArray = speakers.toTypedArray()
            return speakersArray
        }

        override fun onDebugError(errorCode: Int, funcName: String, info: String) {
            RtcHolder.rtcChannel.e(
                TAG, "IZegoEventHandler :: onDebugError : errorCode = $errorCode, funcName = $funcName, info = $info")
            ttLog(TAG, "onDebugError::errorCode::$errorCode,funcName::$funcName,info = $info")
        }

        override fun onCapturedSoundLevelInfoUpdate(soundLevelInfo: ZegoSoundLevelInfo) {
            val localUserSoundLevelInfos = HashMap<String, ZegoSoundLevelInfo>()
            // The local capture level arrives without a stream id, so it is keyed under the local
            // user's own stream id. returnSpeakers then maps it back to uid 0, and it is reported
            // through the same volume callback as remote speakers.
            localUserSoundLevelInfos[getStreamID(channelId, userId)] = soundLevelInfo
            IRtcEventHandler?.onAudioVolumeIndication(returnSpeakers(localUserSoundLevelInfos), -1)
        }
    }

    inner class DaltaviaMediaPlayerEventHandler : IZegoMediaPlayerEventHandler() {

        override fun onMediaPlayerPlayingProgress(
            mediaPlayer: ZegoMediaPlayer?,
            millisecond: Long
        ) {
            super.onMediaPlayerPlayingProgress(mediaPlayer, millisecond)
            IRtcEventHandler?.onMediaPlayerProgress(millisecond)
        }

        override fun onMediaPlayerStateUpdate(
            mediaPlayer: ZegoMediaPlayer,
            state: ZegoMediaPlayerState,
            errorCode: Int
        ) {
            RtcHolder.rtcChannel.v(
                TAG,
                "DaltaviaMediaPlayerEventHandler :: onMediaPlayerStateUpdate : state = $state, errorCode = $errorCode"
            )
            // The raw SDK state is stored before translation so other members of the adapter can
            // check whether the media player is playing without waiting for the next callback.
            currentPlayerState = state

            val retCode: Int
            var reasonCode = errorCode

            // every state other than playing or paused is reported as stopped, with the reason telling an ended play apart
            if (state == ZegoMediaPlayerState.PLAYING) {
                retCode = 710
            } else if (state == ZegoMediaPlayerState.PAUSING) {
                retCode = 711
            } else {
                // Every state other than PLAYING or PAUSING (including PLAY_ENDED and NO_PLAY) is
                // reported as stopped (713), and the SDK error code is replaced. The reason is 723
                // when playback ran to its end and 724 for any other stop, so listeners can tell a
                // finished track from an interrupted one.
                reasonCode = if (state == ZegoMediaPlayerState.PLAY_ENDED) 723 else 724
                retCode = 713
            }

            IRtcEventHandler?.onMediaPlayerStateChanged(retCode, reasonCode)
        }
    }

    companion object
}
