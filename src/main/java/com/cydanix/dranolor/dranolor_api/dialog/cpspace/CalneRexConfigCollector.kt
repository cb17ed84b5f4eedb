/*
 * Forwards every emitted background config, null included, straight to the fragment's
 * showBackground, serving as the collector for the view model's calneRexConfig flow.
 */
package com.cydanix.dranolor.dranolor_api.dialog.cpspace

import com.cydanix.core.common.data.live.CalneRexConfig
import kotlinx.coroutines.flow.FlowCollector

internal class CalneRexConfigCollector(
    private val fragment: TabCpSpaceCatFragment
) : FlowCollector<CalneRexConfig?> {

    override suspend fun emit(value: CalneRexConfig?) {
        fragment.showBackground(value)
    }

}
