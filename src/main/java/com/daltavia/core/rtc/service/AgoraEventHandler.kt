/*
 * Listener for voice-channel events. AgoraManager keeps its handlers in a copy-on-write list. It
 * posts join and music-state events to the main thread, while a role change reaches handlers on
 * the thread that set the role.
 */
package com.daltavia.core.rtc.service

import io.agora.rtc.IRtcEngineEventHandler

/** The Agora voice channel's events, as AgoraManager hands them on. */
interface AgoraEventHandler {
    fun onClientRoleChanged(oldRole: Int, newRole: Int)
    fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int)
    fun onUserOffline(uid: Int, reason: Int)
    fun onUserJoined(uid: Int, elapsed: Int)
    fun onAudioVolumeIndication(infos: Array<IRtcEngineEventHandler.AudioVolumeInfo>?, totalVolume: Int)
    fun onStreamMessageError(uid: Int, streamId: Int, error: Int, missed: Int, cached: Int)
    /**
     * From AgoraManager, state is 710 playing, 711 paused or 713 stopped, and errorCode is 0.
     */
    fun onAudioMixingStateChanged(state: Int, errorCode: Int)
    fun onError(errorCode: Int)
    fun onConnectionLost()
    fun onStreamPublished(url: String?, error: Int)
    fun onStreamMessage(uid: Int, streamId: Int, data: ByteArray?)
}
