package lobby

import app.net.game.GameApi
import app.net.request.request
import app.network.ApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * The member's game-hall lobby session: while a hall list is open, its session ("session_id" from
 * /v1/game/lobby/list) is kept alive with /v1/game/lobby/session/heartbeat; leaving the hall stops it.
 */
object GameHallService {
    private const val HEARTBEAT_INTERVAL_MS = 10_000L

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var heartbeatJob: Job? = null

    /** Keeps the lobby session [sessionId] of game [gameTy] alive until [exitLorvoTraLobby]. */
    fun enterLorvoTraLobby(sessionId: String?, gameTy: String?) {
        heartbeatJob?.cancel()
        if (sessionId.isNullOrEmpty() || gameTy.isNullOrEmpty()) return
        heartbeatJob = scope.launch {
            while (isActive) {
                ApiClient.getDefaultService(GameApi::class.java).sessionHeartbeat(sessionId, gameTy).request {}
                delay(HEARTBEAT_INTERVAL_MS)
            }
        }
    }

    /** Leaves the lobby session: the heartbeat stops. */
    fun exitLorvoTraLobby() {
        heartbeatJob?.cancel()
        heartbeatJob = null
    }
}
