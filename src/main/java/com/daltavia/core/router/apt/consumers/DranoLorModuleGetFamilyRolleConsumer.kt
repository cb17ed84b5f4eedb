/*
 * Answers "/friend/live/get/family_role" with the nullable String from getRoleName for the
 * required route, passing it through unchanged at priority Int.MAX_VALUE.
 */
package com.daltavia.core.router.apt.consumers

import app.route.RouteConsumer
import androidx.annotation.Keep
import com.cydanix.dranolor.dranolor_api.DranoLorRouteHandler
import route.RouteStage

@Keep
class DranoLorModuleGetFamilyRolleConsumer  : RouteConsumer("", "/friend/live/get/family_role") {
    override fun getPriority() = Int.MAX_VALUE
    override fun consume(call: RouteStage<*>): String? {
        return DranoLorRouteHandler.getRoleName(call.requireRoute())
    }
}
