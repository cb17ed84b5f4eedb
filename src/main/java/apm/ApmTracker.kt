package apm

import apm.sdk.ApmSdk

/**
 * Tracks the steps of the room game engines (load, unload, init...) as apm events
 * "/live/game/<engine>/<action>", each with the game id and the extras the block puts.
 */
object ApmTracker {

    fun apmCommonGameAction(
        engine: String,
        gameId: String?,
        action: String,
        extras: (HashMap<String, String>.() -> Unit)? = null
    ) {
        ApmSdk.collector.track("/live/game/$engine/$action") {
            put("game_id", gameId ?: "")
            extras?.invoke(this)
        }
    }

    /** The same event, under the name the Zego engine calls. */
    fun trackGameAction(
        engine: String,
        gameId: String?,
        action: String,
        extras: (HashMap<String, String>.() -> Unit)? = null
    ) = apmCommonGameAction(engine, gameId, action, extras)

    /** The same event, under the name the Sud engine calls. */
    fun trackEvent(
        engine: String,
        gameId: String?,
        action: String,
        extras: (HashMap<String, String>.() -> Unit)? = null
    ) = apmCommonGameAction(engine, gameId, action, extras)
}
