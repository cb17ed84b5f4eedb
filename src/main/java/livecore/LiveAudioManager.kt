package livecore

import app.live.room.DranoLorState

/**
 * Pauses and resumes the current room's sound (the remote audio streams of its RTC session).
 */
object LiveAudioManager {

    fun pause() {
        DranoLorState.roomManager?.rtcService?.muteAllRemoteAudioStream(true)
    }

    fun resume() {
        DranoLorState.roomManager?.rtcService?.muteAllRemoteAudioStream(false)
    }
}
