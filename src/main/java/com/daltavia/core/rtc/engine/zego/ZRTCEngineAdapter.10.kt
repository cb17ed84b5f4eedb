package com.daltavia.core.rtc.engine.zego

import android.text.TextUtils
import rtc.AppConfigProvider
import app.rtc.RtcEngine
import app.rtc3.RtcHolder
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.callback.IZegoEventHandler
import im.zego.zegoexpress.callback.IZegoMediaPlayerSeekToCallback
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState
import im.zego.zegoexpress.constants.ZegoRoomState
import im.zego.zegoexpress.constants.ZegoScreenCaptureExceptionType
import im.zego.zegoexpress.constants.ZegoUpdateType
import im.zego.zegoexpress.entity.ZegoCanvas
import im.zego.zegoexpress.entity.ZegoSoundLevelInfo
import im.zego.zegoexpress.entity.ZegoStream
import java.util.ArrayList
import java.util.HashMap
import live.common.AudienceRole
import live.common.MicRole
import org.json.JSONObject

class ZRTCEngineAdapter : RtcEngine {
    private var IRtcEventHandler: AppConfigProvider? = null
    private var ZRtcEngine: ZegoExpressEngine? = null
    private val TAG: String = ZRTCEngineAdapter::class.java.simpleName
    private var channelId: String? = null
    private var userId: Int = 0
    private var mPrefix: String? = null
    private var isKtvMode: Boolean = false
    private var currentRole: Int = AudienceRole.UNKNOWN.value
    private var currentKtvRole: Int = MicRole.UNKNOWN.value

    /**
     * Keyed by room id. It holds the stream ids currently known for that room and is cleared when
     * the room disconnects.
     */
    private val currentPlayStreamMap: HashMap<String, ArrayList<String>> = hashMapOf() // channelId -> array of stream ids
    /**
     * Keyed by room id. Each value maps a uid to the canvas used when that user's stream starts
     * playing.
     */
    private val channelCanvasHashMaps = hashMapOf<String, HashMap<Int, ZegoCanvas>>() // channelId -> hashmap of uid to ZegoCanvas

    /**
     * This inner class reads and changes the adapter's maps and role fields directly, so its
     * callbacks share state with the outer engine.
     */
    inner class ZRTCEventHandler : IZegoEventHandler(), IZegoMediaPlayerSeekToCallback {
        // Keyed by room id. True means the room entered CONNECTING with a non-zero error code and
        // has not reconnected since.
        private val isRoomReconnectingMap: MutableMap<String, Boolean> = hashMapOf()

        override fun onRemoteCameraStateUpdate(streamID: String, state: ZegoRemoteDeviceState) {
            RtcHolder.rtcChannel.v(TAG, "onRemoteCameraStateUpdate :: streamID = $streamID, state = $state")

            ttLog(TAG, "onRemoteCameraStateUpdate::channelId::$channelId,streamID::$streamID,state = ${state.value()}")
            // This local value, taken from the stream id, shadows the adapter's channelId. The log
            // line above therefore shows the adapter field, not the stream's room.
            val channelId = getChannelIdByStreamId(streamID)
            val userId = getUserIdByStreamId(streamID)

            // callback to upper layer
            getRtcChannelWithCheck(channelId)?.doRemoteCameraStateUpdate(streamID, userId, state)
            // The upper-layer callback has already run. With the "CydaNix" prefix, the adapter's
            // own handling runs in addition.
            if (mPrefix == "CydaNix") {
                doRemoteCameraStateUpdate(streamID, userId, state)
            }
        }

        override fun onRemoteMicStateUpdate(streamID: String, state: ZegoRemoteDeviceState) {
            super.onRemoteMicStateUpdate(streamID, state)
            RtcHolder.rtcChannel.v(TAG, "onRemoteMicStateUpdate :: streamID = $streamID, state = $state")

            ttLog(TAG, "onRemoteMicStateUpdate::channelId::${channelId},streamID::$streamID,state = ${state.value()}")

            val channelId: String = getChannelIdByStreamId(streamID)
            val userId: Int = getUserIdByStreamId(streamID)

            // callback to upper layer
            getRtcChannelWithCheck(channelId)?.doRemoteMicStateUpdate(streamID, userId, state)
            if (mPrefix == "CydaNix") {
                doRemoteMicStateUpdate(streamID, userId, state)
            }
        }

        override fun onRemoteSoundLevelInfoUpdate(soundLevelInfos: HashMap<String, ZegoSoundLevelInfo>) {
            // All remote levels are sent as one speaker update, with -1 as the second argument.
            IRtcEventHandler?.onSpeakersUpdate(returnSpeakers(soundLevelInfos), -1)
        }

        override fun onRoomStateUpdate(roomID: String, state: ZegoRoomState, errorCode: Int, extendedData: JSONObject) {
            RtcHolder.rtcChannel.v(TAG, "IZegoEventHandler :: onRoomStateUpdate : roomId = $roomID, state = $state, errorCode = $errorCode, extendedDate = $extendedData")

            val zRtcChannel = getRtcChannelWithCheck(roomID)

            ttLog(TAG, "onRoomStateUpdate::roomID::$roomID,state = ${state.value()},errorCode = $errorCode,zRtcChannel.isNull:${zRtcChannel == null}")

            when (state) {
                ZegoRoomState.CONNECTING -> {
                    when (errorCode) {
                        // Error code 0 while connecting is treated as a first join. Any other code
                        // marks the room as reconnecting, so the next CONNECTED is reported as a
                        // rejoin instead of a join.
                        0 -> isRoomReconnectingMap[roomID] = false
                        else -> isRoomReconnectingMap[roomID] = true
                    }
                }
                ZegoRoomState.CONNECTED -> {
                    // A missing entry counts as false. A room seen only as CONNECTED, with no
                    // CONNECTING before it, is reported as a first join.
                    when (isRoomReconnectingMap[roomID]) {
                        true -> {
                            isRoomReconnectingMap[roomID] = false
                            when (zRtcChannel) {
                                // When no per-room channel is registered, join and rejoin events
                                // go to the engine-level handler with the adapter's userId and an
                                // elapsed value of 0.
                                null -> IRtcEventHandler?.onRejoinChannelSuccess(roomID, userId, 0)
                                else -> zRtcChannel.doRejoinChannelSuccessCallback()
                            }
                        }
                        else -> {
                            when (zRtcChannel) {
                                null -> IRtcEventHandler?.onJoinChannelSuccess(roomID, userId, 0)
                                else -> zRtcChannel.doJoinChannelSuccessCallback()
                            }
                        }
                    }
                }
                ZegoRoomState.DISCONNECTED -> {
                    when (errorCode) {
                        // Error code 0 is taken as a normal leave. Any other code is treated as an
                        // unexpected disconnect.
                        0 -> when (zRtcChannel) {
                            null -> IRtcEventHandler?.onLeaveChannel(null)
                            else -> zRtcChannel.doLeaveChannelCallback(null)
                        }
                        else -> {
                            when (zRtcChannel) {
                                null -> {
                                    ttLog(TAG, "onRoomStateUpdate::channelId::$channelId,roomID::$roomID,resetZegoParams")
                                    resetZegoParams()
                                }
                                else -> {
                                    ttLog(TAG, "onRoomStateUpdate::channelId::$channelId,roomID::$roomID,doDisconnected")
                                    zRtcChannel.doDisconnected()
                                }
                            }
                            // Only this error code also asks for a new token. That happens after
                            // the disconnect handling above, so the reset or doDisconnected call
                            // always runs first.
                            if (errorCode == 1002033) {
                                ttLog(TAG, "onRoomStateUpdate::channelId::$channelId,roomID::$roomID,zRtcChannel.isNull:${zRtcChannel == null}")
                                when (zRtcChannel) {
                                    null -> IRtcEventHandler?.onTokenWillExpire()
                                    else -> zRtcChannel.doRequestTokenCallback()
                                }
                            }
                        }
                    }
                    // A disconnect ends every piece of per-room state, whatever the error code:
                    // the reconnect flag, the saved canvases and the list of played streams are
                    // dropped, so a later connect for the same room starts as a fresh join.
                    isRoomReconnectingMap.remove(roomID)
                    channelCanvasHashMaps.remove(roomID)
                    currentPlayStreamMap.remove(roomID)
                }
                else -> {}
            }
        }

        override fun onRoomStreamUpdate(roomID: String, updateType: ZegoUpdateType, streamList: ArrayList<ZegoStream>, extendedData: JSONObject) {
            RtcHolder.rtcChannel.v(TAG, "IZegoEventHandler :: onRoomStreamUpdate : roomID = $roomID, updateType = $updateType, streamList = ${streamList.joinToString { it.streamID }}, extendedData = $extendedData")

            ttLog(TAG, "onRoomStreamUpdate::channelId::$channelId,roomID::$roomID,updateType = ${updateType.value()},streamList.size = ${streamList.size}")

            when (updateType) {
                ZegoUpdateType.ADD -> {
                    for (stream in streamList) {
                        val uid = getUserIdByStreamId(stream.streamID)
                        getRtcChannelWithCheck(roomID)?.doStreamAdd(stream.streamID, uid)

                        // The room's stream list is created on the first ADD. A stream id is
                        // stored once, even if the same stream is reported again.
                        val currentList = currentPlayStreamMap[roomID] ?: run {
                            return@run arrayListOf<String>().also {
                                currentPlayStreamMap[roomID] = it
                            }
                        }
                        if (!currentList.contains(stream.streamID)) {
                            currentList.add(stream.streamID)
                        }
                        val canvasHashMap = channelCanvasHashMaps[roomID]
                        // The KTV mic role decides play and stop only while KTV mode is on and
                        // that role is known. Otherwise the general audience role is used.
                        if (isKtvMode && currentKtvRole != MicRole.UNKNOWN.value) {
                            startOrStopPlayingStreamByKtvRole(currentKtvRole, stream.streamID, canvasHashMap?.get(getUserIdByStreamId(stream.streamID)), roomID)
                        } else {
                            startPlayingStreamByRole(currentRole, stream.streamID, canvasHashMap?.get(getUserIdByStreamId(stream.streamID)), roomID)
                        }
                        // The engine-level handler only hears about streams in the main channel.
                        // Events for other rooms reach only their per-room channel.
                        if (!TextUtils.isEmpty(roomID) && roomID == channelId) {
                            IRtcEventHandler?.onStreamAdded(uid, 0)
                        }
                    }
                }
                else -> {
                    for (stream in streamList) {
                        val uid = getUserIdByStreamId(stream.streamID)
                        getRtcChannelWithCheck(roomID)?.doStreamDelete(stream.streamID, uid)

                        val currentList = currentPlayStreamMap[roomID]
                        currentList?.remove(stream.streamID)
                        // Playback is stopped for every update type other than ADD, even if the
                        // stream was never recorded in the room's list.
                        ZRtcEngine?.stopPlayingStream(stream.streamID)
                        if (!TextUtils.isEmpty(roomID) && roomID == channelId) {
                            IRtcEventHandler?.onStreamRemoved(uid, 0)
                        }
                    }
                }
            }

            // This runs once after the whole batch, for adds and for removals alike.
            updateMixStreamIfNeed()
        }

        override fun onSeekToTimeCallback(millisecond: Int) {
        }

        override fun onRoomTokenWillExpire(roomID: String?, remainTimeInSecond: Int) {
            super.onRoomTokenWillExpire(roomID, remainTimeInSecond)
            ttLog(TAG, "onRoomTokenWillExpire::channelId::$channelId,roomID::$roomID,remainTimeInSecond = $remainTimeInSecond")

            IRtcEventHandler?.onTokenWillExpire()
        }

        override fun onScreenCaptureExceptionOccurred(type: ZegoScreenCaptureExceptionType?) {
            super.onScreenCaptureExceptionOccurred(type)
            RtcHolder.rtcChannel.v(TAG, "IZegoEventHandler :: onScreenCaptureExceptionOccurred : exceptionType ${type?.value()}")
            ttLog(TAG, "onScreenCaptureExceptionOccurred :: exceptionType = ${type?.value()}")

            // A null exception type is reported as -1.
            IRtcEventHandler?.onScreenCaptureException(type?.value() ?: -1)
        }
    }
}
