/*
 * Ignores whatever value it collects and opens the first-charge guide dialog route, passing
 * popup_source as auto_upgarde.
 */
package com.velneto.game.mining.component.subcomponent

import app.router.RouteBuilder
import app.router.Router2
import kotlinx.coroutines.flow.FlowCollector

object FirstChargeGuideCollector : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        RouteBuilder.init(Router2.build("/keepsake/first_charge_guide_dialog"), "popup_source", "auto_upgarde").execute()
    }
}
