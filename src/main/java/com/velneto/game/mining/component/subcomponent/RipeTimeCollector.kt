/*
 * Pushes the server's ripening time into the root view model's data repository; null messages are
 * ignored, and it runs whether or not the view is attached.
 */
package com.velneto.game.mining.component.subcomponent

import com.velneto.game.mining.bean.GardenGameMessageRipeTimeChangeBean
import kotlinx.coroutines.flow.FlowCollector

class RipeTimeCollector(
    private val component: GardenGameMessageComponent,
) : FlowCollector<GardenGameMessageRipeTimeChangeBean?> {
    override suspend fun emit(value: GardenGameMessageRipeTimeChangeBean?) {
        "subscribeMessage:message=$value"
        value?.also { message ->
            component.rootViewModel.dataRepository.updateRipeningTime(message.garden.ripeningTimeS)
        }
    }
}
