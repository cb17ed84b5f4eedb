package app.api

import dranolor.DranoLorManager
import state.State
import state.StateOwner

/**
 * Combines state ownership with the DranoLorManager contract.
 */
interface StateSource : StateOwner, DranoLorManager {
    val state: State
}
