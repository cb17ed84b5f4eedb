/*
 * Four singleton states, so callers match them with when or identity.
 */
package game.mining

sealed class MiningState {

    object LoadingState : MiningState()

    object IdleState: MiningState()

    object ReadyState: MiningState()

    object FinishedState: MiningState()
}
