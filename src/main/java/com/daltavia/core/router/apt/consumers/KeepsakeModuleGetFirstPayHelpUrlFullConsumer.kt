/*
 * Serves "/keepsake/get_first_pay_help_url_full" by returning KeepsakeModule.getCoinRulesUrl for
 * the required route as a nullable String.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.route.RouteConsumer
import com.cydanix.keepsake.KeepsakeModule
import route.RouteStage

@Keep
class KeepsakeModuleGetFirstPayHelpUrlFullConsumer : RouteConsumer("", "/keepsake/get_first_pay_help_url_full") {
    /**
     * Callers must handle a null URL.
     */
    override fun consume(call: RouteStage<*>): String? {
        return KeepsakeModule.getCoinRulesUrl(call.requireRoute())
    }

    override fun getPriority(): Int {
        return Int.MAX_VALUE
    }
}
