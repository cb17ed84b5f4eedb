/*
 * Drives room audio from play-music actions: a play action starts the given file on the room's RTC
 * service, and any other action stops playback.
 */
package com.cydanix.dranolor.dranolor_api

import app.live.room.DranoLorState
import app.log4.Logger2
import kotlinx.coroutines.flow.FlowCollector
import calrenia.PlayMusicAction

class MusicPlaybackCollector(private val fragment: PublicLiveFragment) : FlowCollector<PlayMusicAction> {

    override suspend fun emit(value: PlayMusicAction) {
        handleMusicState(value)
    }

    suspend fun handleMusicState(action: PlayMusicAction) {
        Logger2.info(fragment.TAG, "observeMisaNixGame::calreNiaPlayMusicFlow,$action")
        if (action.isPlay) {
            // Nothing happens if the room manager or its RTC service is null; path, loopBack and
            // cycle pass through unchanged.
            DranoLorState.roomManager?.rtcService?.playMusic(
                action.path,
                action.loopBack,
                action.cycle
            )
        } else {
            DranoLorState.roomManager?.rtcService?.stopMusic()
        }
    }
}
