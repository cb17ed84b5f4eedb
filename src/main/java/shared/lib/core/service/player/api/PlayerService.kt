package shared.lib.core.service.player.api

import android.content.Context

/** A player of the app's own (a room's music, a video) that a screen pauses while it is in front and resumes after. */
interface PlayerService {
    fun pause(context: Context?)

    fun resume(context: Context?)
}
