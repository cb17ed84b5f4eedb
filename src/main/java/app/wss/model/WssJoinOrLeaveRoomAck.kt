/*
 * Carries an optional op code, room id and unique id, plus an optional CompletableDeferred that a
 * waiter can await.
 */
package app.wss.model

import kotlinx.coroutines.CompletableDeferred

data class WssJoinOrLeaveRoomAck(
    val op: Int? = null,
    val roomId: String? = null,
    val uniqueId: String? = null,
    val deferred: CompletableDeferred<Unit>? = null,
)
