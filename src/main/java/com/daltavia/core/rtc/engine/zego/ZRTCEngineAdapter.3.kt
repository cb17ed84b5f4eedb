package com.daltavia.core.rtc.engine.zego

import app.rtc.RtcEngine
import app.rtc3.RtcHolder
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.constants.ZegoStreamAlignmentMode
import live.common.MicRole

class ZRTCEngineAdapter ()  : RtcEngine {

    var channelId: String? = null
    private var ZRtcEngine: ZegoExpressEngine? = null
    private lateinit var currentPlayStreamMap: HashMap<String, ArrayList<String>>

    private lateinit var TAG :String

    /**
     * Each stream gets two decisions. The first pass acts on the role alone. The second pass acts
     * on the room and role, so its start or stop call is the last one made for that stream. Both
     * passes call ZRtcEngine through ?. so nothing is played or stopped while it is null.
     * currentPlayStreamMap and TAG are lateinit and must be set before this runs, or the first
     * read throws UninitializedPropertyAccessException.
     */
    private fun startOrStopPlayingExistStreamsByKtvRole(role: Int) {
        ttLog(TAG,"startOrStopPlayingExistStreamsByKtvRole::channelId::$channelId,role=$role")
        // The map is keyed by room ID, and each value lists the stream IDs to handle in that room.
        for (entry in currentPlayStreamMap.entries) {
            val roomId = entry.key ?: ""
            val values = entry.value
            for (streamID in values) {
                RtcHolder.rtcChannel.i(TAG,"startOrStopPlayingExistStreamsByKtvRole::role=$role,roomId=$roomId,streamId=$streamID")
                if(role == MicRole.HOST.value){
                    // Markers are matched with contains, so one ID can match more than one check.
                    // When an ID holds both "_chorus" and "_audience", the later buffer range
                    // overwrites the earlier one.
                    if (streamID.contains("_singer_mix")) {
                        //发起者混音流关闭
                        RtcHolder.rtcChannel.i(TAG,"startOrStopPlayingExistStreamsByKtvRole::发起者关闭流：streamID=$streamID,roomId=$roomId")
                        ZRtcEngine?.stopPlayingStream(streamID)
                    } else {
                        RtcHolder.rtcChannel.i(TAG,"startOrStopPlayingExistStreamsByKtvRole::发起者拉流：streamID=$streamID,roomId=$roomId")
                        if (streamID.contains("_chorus")) {
                            // The range is passed as min and max in milliseconds. Chorus streams
                            // get 0 to 30, which keeps their buffer near zero, while audience
                            // streams get 300 to 4000.
                            ZRtcEngine?.setPlayStreamBufferIntervalRange(streamID, 0, 30)
                        }
                        if (streamID.contains("_audience")) {
                            ZRtcEngine?.setPlayStreamBufferIntervalRange(streamID, 300, 4000)
                        }
                        // This alignment property takes no stream ID, so it applies to all played
                        // streams, and the last call for any stream wins.
                        ZRtcEngine?.setPlayStreamsAlignmentProperty(ZegoStreamAlignmentMode.NONE)
                        startPlayingStream(streamID, null, roomId)
                    }
                } else if (role == MicRole.CHORUS.value) {
                    if (streamID.contains("_chorus")) {
                        ZRtcEngine?.setPlayStreamBufferIntervalRange(streamID, 0, 30)
                    }
                    if (streamID.contains("_audience")) {
                        ZRtcEngine?.setPlayStreamBufferIntervalRange(streamID, 300, 4000)
                    }
                    if (streamID.contains("_singer_mix")) {
                        //合唱者混音流关闭
                        RtcHolder.rtcChannel.i(TAG,"startOrStopPlayingExistStreamsByKtvRole::合唱者关闭流：streamID=$streamID,roomId=$roomId")
                        ZRtcEngine?.stopPlayingStream(streamID)
                    } else {
                        ZRtcEngine?.setPlayStreamsAlignmentProperty(ZegoStreamAlignmentMode.NONE)
                        startPlayingStream(streamID, null, roomId)
                        RtcHolder.rtcChannel.i(TAG,"startOrStopPlayingExistStreamsByKtvRole::合唱者拉流：streamID=$streamID,roomId=$roomId")
                    }
                } else if (role == MicRole.AUDIENCE_IN_MIC.value) {
                    ZRtcEngine?.setPlayStreamBufferIntervalRange(streamID, 300, 4000)
                    // TRY is set first and then replaced with NONE on the start branch. Only a
                    // stopped "_singer_mic" stream leaves TRY in place.
                    ZRtcEngine?.setPlayStreamsAlignmentProperty(ZegoStreamAlignmentMode.TRY)
                    if (streamID.contains("_singer_mic")) {
                        RtcHolder.rtcChannel.i(TAG,"startOrStopPlayingExistStreamsByKtvRole::麦上观众关闭流：streamID=$streamID,roomId=$roomId")
                        ZRtcEngine?.stopPlayingStream(streamID)
                    } else {
                        ZRtcEngine?.setPlayStreamsAlignmentProperty(ZegoStreamAlignmentMode.NONE)
                        startPlayingStream(streamID, null, roomId)
                        RtcHolder.rtcChannel.i(TAG,"startOrStopPlayingExistStreamsByKtvRole::麦上观众拉流：streamID=$streamID,roomId=$roomId")
                    }
                    RtcHolder.rtcChannel.i(TAG,"startOrStopPlayingExistStreamsByKtvRole::麦上观众拉流：streamID=$streamID,roomId=$roomId")
                } else if (role == MicRole.AUDIENCE_OFF_MIC.value) {
                    // Off-mic listeners get a higher minimum buffer than on-mic ones: 600 against
                    // 300.
                    ZRtcEngine?.setPlayStreamBufferIntervalRange(streamID, 600, 4000)
                    ZRtcEngine?.setPlayStreamsAlignmentProperty(ZegoStreamAlignmentMode.TRY)

                    if (streamID.contains("_singer_mic")) {
                        RtcHolder.rtcChannel.i(TAG,"startOrStopPlayingExistStreamsByKtvRole::麦下观众关闭流：streamID=$streamID,roomId=$roomId")
                        ZRtcEngine?.stopPlayingStream(streamID)
                    } else {
                        ZRtcEngine?.setPlayStreamsAlignmentProperty(ZegoStreamAlignmentMode.NONE)
                        startPlayingStream(streamID, null, roomId)
                        RtcHolder.rtcChannel.i(TAG,"startOrStopPlayingExistStreamsByKtvRole::麦下观众拉流：streamID=$streamID,roomId=$roomId")
                    }
                    RtcHolder.rtcChannel.i(TAG,"startOrStopPlayingExistStreamsByKtvRole::麦下观众拉流：streamID=$streamID,roomId=$roomId")
                }

                //合唱拉流
                if (roomId.contains("-chorus")) {
                    // A role that matches none of the MicRole values is only handled here. Its
                    // streams in a "-chorus" room are stopped, and elsewhere nothing is called for
                    // them.
                    if(role == MicRole.CHORUS.value){
                        if(streamID.contains("_singer_mic")){
                            ZRtcEngine?.setPlayStreamBufferIntervalRange(streamID, 0, 30)
                            startPlayingStream(streamID, null, roomId)
                        }else{
                            ZRtcEngine?.stopPlayingStream(streamID)
                        }
                    }else{
                        ZRtcEngine?.stopPlayingStream(streamID)
                    }
                } else {
                    // Outside "-chorus" rooms this repeats the first pass for the same role, so
                    // calls such as startPlayingStream run a second time for the same stream.
                    if (role == MicRole.HOST.value) {
                        if (streamID.contains("_singer_mix")) {
                            //发起者混音流关闭
                            RtcHolder.rtcChannel.i(TAG,"startOrStopPlayingExistStreamsByKtvRole::发起者关闭流：streamID=$streamID,roomId=$roomId")
                            ZRtcEngine?.stopPlayingStream(streamID)
                        } else {
                            RtcHolder.rtcChannel.i(TAG,"startOrStopPlayingExistStreamsByKtvRole::发起者拉流：streamID=$streamID,roomId=$roomId")
                            if (streamID.contains("_chorus")) {
                                ZRtcEngine?.setPlayStreamBufferIntervalRange(streamID, 0, 30)
                            }
                            if (streamID.contains("_audience")) {
                                ZRtcEngine?.setPlayStreamBufferIntervalRange(streamID, 300, 4000)
                            }
                            ZRtcEngine?.setPlayStreamsAlignmentProperty(ZegoStreamAlignmentMode.NONE)
                            startPlayingStream(streamID, null, roomId)
                        }
                    } else if (role == MicRole.CHORUS.value) {
                        if (streamID.contains("_chorus")) {
                            ZRtcEngine?.setPlayStreamBufferIntervalRange(streamID, 0, 30)
                        }
                        if (streamID.contains("_audience")) {
                            ZRtcEngine?.setPlayStreamBufferIntervalRange(streamID, 300, 4000)
                        }
                        if (streamID.contains("_singer_mix")) {
                            //合唱者混音流关闭
                            RtcHolder.rtcChannel.i(TAG,"startOrStopPlayingExistStreamsByKtvRole::合唱者关闭流：streamID=$streamID,roomId=$roomId")
                            ZRtcEngine?.stopPlayingStream(streamID)
                        } else {
                            ZRtcEngine?.setPlayStreamsAlignmentProperty(ZegoStreamAlignmentMode.NONE)
                            startPlayingStream(streamID, null, roomId)
                            RtcHolder.rtcChannel.i(TAG,"startOrStopPlayingExistStreamsByKtvRole::合唱者拉流：streamID=$streamID,roomId=$roomId")
                        }
                    } else if (role == MicRole.AUDIENCE_IN_MIC.value) {
                        // Here on-mic listeners play every stream, "_singer_mic" included, so this
                        // pass restarts the stream that the first pass stopped.
                        ZRtcEngine?.setPlayStreamBufferIntervalRange(streamID, 300, 4000)
                        ZRtcEngine?.setPlayStreamsAlignmentProperty(ZegoStreamAlignmentMode.TRY)
                        startPlayingStream(streamID, null, roomId)
                        RtcHolder.rtcChannel.i(TAG,"startOrStopPlayingExistStreamsByKtvRole::麦上观众拉流：streamID=$streamID,roomId=$roomId")
                    } else if (role == MicRole.AUDIENCE_OFF_MIC.value) {
                        ZRtcEngine?.setPlayStreamBufferIntervalRange(streamID, 600, 4000)
                        ZRtcEngine?.setPlayStreamsAlignmentProperty(ZegoStreamAlignmentMode.TRY)
                        startPlayingStream(streamID, null, roomId)
                        // The same thing applies to off-mic listeners: a "_singer_mic" stream
                        // stopped in the first pass is started again.
                        RtcHolder.rtcChannel.i(TAG, "startOrStopPlayingExistStreamsByKtvRole::麦上观众拉流：streamID=$streamID,roomId=$roomId")
                    }
                }
            }
        }
    }
 }
