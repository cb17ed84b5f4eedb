/*
 * Serves "/keepsake/get_first_pay_help_url_half" by returning
 * KeepsakeModule.getFirstChargeRulesUrl for the required route, while the "full" path uses
 * getCoinRulesUrl instead.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.route.RouteConsumer
import com.cydanix.keepsake.KeepsakeModule
import route.RouteStage

@Keep
class KeepsakeModuleGetFirstPayHelpUrlHalfConsumer : RouteConsumer("", "/keepsake/get_first_pay_help_url_half") {
    /**
     * The result may be null.
     */
    override fun consume(call: RouteStage<*>): String? {
        return KeepsakeModule.getFirstChargeRulesUrl(call.requireRoute())
    }

    override fun getPriority(): Int {
        return Int.MAX_VALUE
    }
}
