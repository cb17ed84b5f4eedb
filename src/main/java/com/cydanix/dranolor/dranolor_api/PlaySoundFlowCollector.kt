/*
 * Plays one sound effect through the room's RTC service for each emitted action, passing its path,
 * loop count and publish flag. A missing sound id becomes 0, and a null room manager or service
 * skips playback silently.
 */
package com.cydanix.dranolor.dranolor_api

import app.log4.Logger2
import kotlinx.coroutines.flow.FlowCollector
import app.live.room.DranoLorState
import calrenia.PlayMusicEffectAction

internal class PlaySoundFlowCollector(private val fragment: PublicLiveFragment) : FlowCollector<PlayMusicEffectAction> {
    override suspend fun emit(value: PlayMusicEffectAction) {
        handlePlaySound(value)
    }

    private suspend fun handlePlaySound(action: PlayMusicEffectAction) {
        Logger2.d(fragment.TAG, "observeMisaNixGame::calreNiaPlaySoundFlow," + action)
        DranoLorState.roomManager?.rtcService?.playEffect(
                action.soundId ?: 0,
                action.path,
                action.loopCount,
                action.isPublish,
        )
    }
}
