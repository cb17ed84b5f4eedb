/*
 * Passes each game-info bean from the flow straight to the component's updateGameInfo, with no
 * filtering or change of its own.
 */
package com.velneto.game.mining.component.subcomponent

import com.velneto.game.mining.bean.GardenGameInfoBean
import kotlinx.coroutines.flow.FlowCollector

internal class GameInfoCollector(
    private val component: GardenGameEntryComponent,
) : FlowCollector<GardenGameInfoBean> {
    override suspend fun emit(value: GardenGameInfoBean) {
        handleGameInfo(value)
    }

    private suspend fun handleGameInfo(bean: GardenGameInfoBean) {
        component.updateGameInfo(bean)
    }
}
