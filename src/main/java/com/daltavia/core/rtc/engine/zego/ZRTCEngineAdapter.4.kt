package com.daltavia.core.rtc.engine.zego

import app.rtc.RtcEngine
import app.router.Router2
import router.init
import app.text.isNullish
import log.rtcChannel
import live.common.AudienceRole
import live.common.MicRole
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.ZegoMediaPlayer
import im.zego.zegoexpress.constants.ZegoAudioCaptureStereoMode
import im.zego.zegoexpress.constants.ZegoPublishChannel
import im.zego.zegoexpress.constants.ZegoResourceType
import im.zego.zegoexpress.constants.ZegoStreamAlignmentMode
import im.zego.zegoexpress.constants.ZegoStreamResourceMode
import im.zego.zegoexpress.entity.ZegoCanvas
import im.zego.zegoexpress.entity.ZegoCustomPlayerResourceConfig
import im.zego.zegoexpress.entity.ZegoPlayerConfig
import im.zego.zegoexpress.entity.ZegoPublisherConfig

class ZRTCEngineAdapter : RtcEngine {

    //是否是KTV房间
    internal var isKtvMode: Boolean = false
    private var zegoMediaPlayer: ZegoMediaPlayer? = null
    /**
     * Keyed by room ID, each holding the stream IDs seen in that room. The role switches scan
     * these lists to stop stale singer streams.
     */
    private val currentPlayStreamMap = hashMapOf<String, ArrayList<String>>()
    internal var channelId: String? = null // 房间Id
    private var fleetChannelId: String? = null
    //用于判断是否是PK邀请连麦场景，默认关闭
    private var isPkMode = false
    internal var userId: Int = 0
    private var enableL3 = false // 是否开启l3拉流
    private val TAG = ZRTCEngineAdapter::class.java.simpleName
    private var ZRtcEngine: ZegoExpressEngine? = null

    /**
     * Picks buffer range, alignment mode and which singer stream variant to play or stop from the
     * KTV mic role and the stream-ID suffix. Unknown roles just play the stream with the 600–4000
     * ms buffer and TRY alignment.
     */
    private fun startOrStopPlayingStreamByKtvRole(role: Int, streamID: String, canvas: ZegoCanvas?, roomID: String) {
        rtcChannel.v(TAG, "startPlayingStreamByKtvRole:: role:$role,roomId:$roomID")
        ttLog(TAG, "startOrStopPlayingStreamByKtvRole::channelId::$channelId,role=$role,roomID::$roomID,streamID::$streamID")
        when (role) {
            //发起者
            MicRole.HOST.value -> {
                //设置合唱流的拉流缓冲区间
                if (streamID.endsWith("_chorus")) {
                    // Chorus streams get a 0–30 ms buffer because singing together needs minimal
                    // delay. Audience streams get 300–4000 ms, trading latency for smoothness.
                    ZRtcEngine?.setPlayStreamBufferIntervalRange(streamID, 0, 30)
                }
                //设置观看流的拉流缓冲区间
                if (streamID.endsWith("_audience")) {
                    ZRtcEngine?.setPlayStreamBufferIntervalRange(streamID, 300, 4000)
                }
                //发起者不需要强同步，所以关闭强同步
                ZRtcEngine?.setPlayStreamsAlignmentProperty(ZegoStreamAlignmentMode.NONE)
                //发起者不拉混流
                if (!streamID.endsWith("_singer_mix")) {
                    startPlayingStream(streamID, null, roomID)
                    rtcChannel.i(TAG, "startPlayingStreamByKtvRole::发起者拉流：streamID=$streamID,roomId=$streamID")
                }
                //发起者关闭已拉的混流
                for (streamList in currentPlayStreamMap.values) {
                    streamList.forEach { innerStreamID ->
                        if (innerStreamID.endsWith("_singer_mix")) {
                            rtcChannel.i(TAG, "startPlayingStreamByKtvRole::role=" + role + ",发起者关闭拉流：streamID=" + streamList)
                            ZRtcEngine?.stopPlayingStream(innerStreamID)
                        }
                    }
                }
            }
            //合唱者
            MicRole.CHORUS.value -> {
                //设置合唱流的拉流缓冲区间
                if (streamID.endsWith("_chorus")) {
                    ZRtcEngine?.setPlayStreamBufferIntervalRange(streamID, 0, 30)
                }
                //设置观看流
                if (streamID.endsWith("_audience")) {
                    ZRtcEngine?.setPlayStreamBufferIntervalRange(streamID, 300, 4000)
                }
                //合唱者不需要强同步流，关闭强同步
                ZRtcEngine?.setPlayStreamsAlignmentProperty(ZegoStreamAlignmentMode.NONE)
                if (!streamID.endsWith("_singer_mix")) {
                    startPlayingStream(streamID, null, roomID)
                    rtcChannel.i(TAG, "startPlayingStreamByKtvRole::合唱者拉流：streamID=$streamID,roomId=$streamID")
                }
                //合唱者不拉发起者自己的混流
                for (streamList in currentPlayStreamMap.values) {
                    streamList.forEach { innerStreamID ->
                        if (innerStreamID.endsWith("_singer_mix")) {
                            rtcChannel.i(TAG, "startPlayingStreamByKtvRole::role=" + role + ",合唱者关闭拉流：streamID=" + streamList)
                            ZRtcEngine?.stopPlayingStream(innerStreamID)
                        }
                    }
                }
            }
            //上麦观众
            MicRole.AUDIENCE_IN_MIC.value -> {
                //设置麦上观众的拉流缓冲区间
                ZRtcEngine?.setPlayStreamBufferIntervalRange(streamID, 300, 4000)
                //设置拉流强同步流
                ZRtcEngine?.setPlayStreamsAlignmentProperty(ZegoStreamAlignmentMode.TRY)
                // This test is "_singer_mic" while host and chorus test "_singer_mix", so an
                // audience does start the singer's mix stream here.
                if (!streamID.endsWith("_singer_mic")) {
                    startPlayingStream(streamID, null, roomID)
                    rtcChannel.i(TAG, "startPlayingStreamByKtvRole::麦上观众拉流：streamID=$streamID,roomId=$streamID")
                }
                //麦上观众关闭已拉的_singer_mic流
                for (streamList in currentPlayStreamMap.values) {
                    streamList.forEach { innerStreamID ->
                        if (innerStreamID.endsWith("_singer_mic")) {
                            rtcChannel.i(TAG, "startPlayingStreamByKtvRole::role=" + role + ",麦上观众关闭拉流：streamID=" + streamList)
                            ZRtcEngine?.stopPlayingStream(innerStreamID)
                        }
                    }
                }

                rtcChannel.i(TAG, "startPlayingStreamByKtvRole::麦上观众拉流：streamID=$streamID,roomId=$streamID")
            }
            //麦下观众
            MicRole.AUDIENCE_OFF_MIC.value -> {
                //设置麦下观众的拉流缓冲区间
                ZRtcEngine?.setPlayStreamBufferIntervalRange(streamID, 600, 4000)
                //设置拉流强同步流
                ZRtcEngine?.setPlayStreamsAlignmentProperty(ZegoStreamAlignmentMode.TRY)
                if (!streamID.endsWith("_singer_mic")) {
                    startPlayingStream(streamID, null, roomID)
                    rtcChannel.i(TAG, "startPlayingStreamByKtvRole::麦下观众拉流：streamID=$streamID,roomId=$streamID")
                }

                //麦下观众关闭已拉的_singer_mic流
                for (streamList in currentPlayStreamMap.values) {
                    streamList.forEach { innerStreamID ->
                        if (innerStreamID.endsWith("_singer_mic")) {
                            rtcChannel.i(TAG, "startPlayingStreamByKtvRole::role=" + role + ",麦下观众关闭拉流：streamID=" + streamList)
                            ZRtcEngine?.stopPlayingStream(innerStreamID)
                        }
                    }
                }
                rtcChannel.i(TAG, "startPlayingStreamByKtvRole::麦下观众拉流：streamID=$streamID,roomId=$streamID")
            }
            else -> {
                //设置拉流缓冲区间
                ZRtcEngine?.setPlayStreamBufferIntervalRange(streamID, 600, 4000)
                //设置强同步拉流
                ZRtcEngine?.setPlayStreamsAlignmentProperty(ZegoStreamAlignmentMode.TRY)
                //默认拉流
                startPlayingStream(streamID, null, roomID)
                rtcChannel.i(TAG, "startPlayingStreamByKtvRole::无身份用户拉流：streamID=$streamID,roomId=$streamID")
            }
        }
    }

    /**
     * Republishes according to the KTV mic role: the host pushes "_singer_mix" on MAIN and
     * "_singer_mic" on AUX, the chorus pushes "_chorus", and a mic audience pushes "_audience".
     */
    private fun startOrStopPublishStreamByKtvRole(role: Int) {
        rtcChannel.v(TAG, "startOrStopPublishStreamByKtvRole :: role=$role")
        // Both channels are stopped first so a role change never leaves the previous role's MAIN
        // or AUX stream publishing alongside the new one.
        ZRtcEngine?.stopPublishingStream(ZegoPublishChannel.MAIN)
        ZRtcEngine?.stopPublishingStream(ZegoPublishChannel.AUX)
        //设置立体声采集
        ZRtcEngine?.setAudioCaptureStereoMode(ZegoAudioCaptureStereoMode.ALWAYS)
        ttLog(TAG, "startOrStopPublishStreamByKtvRole::channelId::$channelId,isKtvMode::$isKtvMode,role::$role")
        // Outside KTV mode the role is ignored and normal publishing is restored.
        if (!isKtvMode) {
            resumePublishStreamByRole()
        } else {
            when (role) {
                //发起者
                MicRole.HOST.value -> {
                    //开启伴奏模式
                    rtcChannel.v(TAG, "startOrStopPublishStreamByKtvRole ::当前是发起者，开始推流 " + getStreamID(channelId, userId) + "_singer_mix")
                    // The host's MAIN stream "_singer_mix" carries the media player output mixed
                    // in through enableAux, with forced network-time sync. AUX "_singer_mic"
                    // carries the voice alone, so other roles can choose which one to pull.
                    zegoMediaPlayer?.enableAux(true)
                    //推主混流，强同步
                    ZRtcEngine?.setStreamAlignmentProperty(1, ZegoPublishChannel.MAIN)
                    val mixPublisherConfig = ZegoPublisherConfig().apply {
                        forceSynchronousNetworkTime = 1
                        roomID = channelId
                    }
                    ZRtcEngine?.startPublishingStream(getStreamID(channelId, userId) + "_singer_mix", mixPublisherConfig, ZegoPublishChannel.MAIN)

                    //推Aux流
                    val publishConfig = ZegoPublisherConfig().apply {
                        roomID = channelId
                    }
                    ZRtcEngine?.startPublishingStream(getStreamID(channelId, userId) + "_singer_mic", publishConfig, ZegoPublishChannel.AUX)
                    return
                }
                //合唱者
                MicRole.CHORUS.value -> {
                    rtcChannel.v(TAG, "startOrStopPublishStreamByKtvRole ::当前是合唱者，开始推流 " + getStreamID(channelId, userId) + "_chorus")
                    //合唱者推流，强同步
                    ZRtcEngine?.setStreamAlignmentProperty(1, ZegoPublishChannel.MAIN)
                    val publisher = ZegoPublisherConfig().apply {
                        forceSynchronousNetworkTime = 1
                        roomID = channelId
                    }
                    ZRtcEngine?.startPublishingStream(getStreamID(channelId, userId) + "_chorus", publisher, ZegoPublishChannel.MAIN)
                    return
                }
                //上麦观众
                MicRole.AUDIENCE_IN_MIC.value -> {
                    //上麦观众非强同步推流
                    rtcChannel.v(TAG, "startOrStopPublishStreamByKtvRole ::当前是麦上观众 " + getStreamID(channelId, userId) + "_audience ")
                    //麦上观众推流，非强同步
                    ZRtcEngine?.setStreamAlignmentProperty(0, ZegoPublishChannel.MAIN)
                    val audiencePublisher = ZegoPublisherConfig().apply {
                        forceSynchronousNetworkTime = 0
                        roomID = channelId
                    }
                    ZRtcEngine?.startPublishingStream(getStreamID(channelId, userId) + "_audience", audiencePublisher, ZegoPublishChannel.MAIN)
                    return
                }
                //麦下观众
                MicRole.AUDIENCE_OFF_MIC.value -> {
                    //麦下观众不推流
                    rtcChannel.v(TAG, "startOrStopPublishStreamByKtvRole ::当前是麦下观众，不推流")
                }
                else -> {
                    //无身份不推流
                    rtcChannel.v(TAG, "startOrStopPublishStreamByKtvRole ::当前无身份，不推流")
                    resumePublishStreamByRole()
                }
            }
        }
    }

    private fun startPlayingExistStreamsByRole(role: Int) {
        val streamIterator = currentPlayStreamMap.entries.iterator()
        while (streamIterator.hasNext()) {
            val entry = streamIterator.next()
            // Map keys are non-null String, so this fallback never applies.
            val innerRoomId = entry.key ?: ""
            val streamList = entry.value
            streamList.forEach { streamId ->
                rtcChannel.i(TAG, "startPlayingExistStreamsByRole::role=" + role + ",roomId=" + innerRoomId + ",streamId=" + streamId)
                // PRESENT and MIC_SPEAKER get the 300 ms lower bound; every other role gets 600
                // ms. The upper bound is 4000 ms in all cases.
                if (role == AudienceRole.PRESENT.value || role == AudienceRole.MIC_SPEAKER.value) {
                    ZRtcEngine?.setPlayStreamBufferIntervalRange(streamId, 300, 4000)
                } else {
                    ZRtcEngine?.setPlayStreamBufferIntervalRange(streamId, 600, 4000)
                }
                // This replays every stream already tracked under its own room key, not under
                // channelId, so the channel filter in startPlayingStream still runs per stream.
                startPlayingStream(streamId, null, innerRoomId)
            }
        }
        ttLog(TAG, "startPlayingExistStreamsByRole::role:$role")
    }

    /**
     * This performs a router call before each play to check whether the stream's owner is on a
     * mic.
     */
    private fun startPlayingStream(streamID: String, canvas: ZegoCanvas?, roomID: String) {
        Router2.build("/check/member/in_mic").init(
            "member_id",
            getUserIdByStreamId(streamID).toString()
        ).execute().apply {
            // The router result counts as "on mic" only when it is exactly Boolean true; null or
            // any other type makes micNotOpen true, so a failed lookup filters the stream out
            // below.
            val micNotOpen = !(this as? Boolean == true) //麦序未上麦
            ttLog(TAG, "startPlayingStream::channelId::$channelId,streamID = $streamID, roomID = $roomID, micNotOpen = $micNotOpen")
            //屏幕共享流不在此拉取
            if (streamID.endsWith("_screen_share_video")
                || streamID.endsWith("_screen_share_audio")
            ) {
                return@apply
            }
            // The filter applies only when all three hold: not PK, channelId set, and
            // fleetChannelId nullish. In any other case every non-screen-share stream is played.
            if (!isPkMode && !channelId.isNullOrEmpty() && isNullish(fleetChannelId)) {
                //非本频道的流，或本频道麦位无人时，不拉流
                if (!streamID.contains(channelId ?: "") || streamID.contains(channelId ?: "") && micNotOpen) {
                    apmTrack("/core/rtc/stream_filter") {
                        roomIdArg = roomID
                        streamIdArg = streamID
                        filterArg = micNotOpen
                    }
                    ZRtcEngine?.stopPlayingStream(streamID)
                    return@apply
                }
            }
            val config = ZegoPlayerConfig()
            config.roomID = roomID

            // With L3 on, the stream is pulled from L3 before and after the broadcast and from RTC
            // while it is live. Otherwise it is RTC only.
            if (enableL3) {
                val l3Config = ZegoCustomPlayerResourceConfig()
                l3Config.beforePublish = ZegoResourceType.L3
                l3Config.publishing = ZegoResourceType.RTC
                l3Config.afterPublish = ZegoResourceType.L3

                config.resourceMode = ZegoStreamResourceMode.CUSTOM
                config.customResourceConfig = l3Config
            } else {
                config.resourceMode = ZegoStreamResourceMode.ONLY_RTC
            }

            rtcChannel.v(
                TAG, "startPlayingStream :: streamId = $streamID, roomId = $roomID, canvas = $canvas" +
                        ",enableL3 = $enableL3"
            )
            ZRtcEngine?.startPlayingStream(streamID, canvas, config)
        }
    }

    /**
     * 根据role播放新流
     */
    private fun startPlayingStreamByRole(role: Int, streamID: String, canvas: ZegoCanvas?, roomID: String) {
        if (role == AudienceRole.PRESENT.value || role == AudienceRole.MIC_SPEAKER.value) {
            ZRtcEngine?.setPlayStreamBufferIntervalRange(streamID, 300, 4000)
        } else {
            ZRtcEngine?.setPlayStreamBufferIntervalRange(streamID, 600, 4000)
        }
        startPlayingStream(streamID, canvas, roomID)
        ttLog(TAG, "startPlayingStreamByRole::role:$role,streamID:$streamID,roomID:$roomID")
    }
}
