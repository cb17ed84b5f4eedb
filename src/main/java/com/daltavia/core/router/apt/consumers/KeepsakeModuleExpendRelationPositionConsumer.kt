/*
 * Serves "/relation/expend" by passing the required route to KeepsakeModule.queryTargetCoin, and
 * because consume declares no return type, nothing goes back to the router.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.route.RouteConsumer
import com.cydanix.keepsake.KeepsakeModule
import route.RouteStage

@Keep
class KeepsakeModuleExpendRelationPositionConsumer : RouteConsumer("", "/relation/expend") {
    override fun consume(call: RouteStage<*>) {
        KeepsakeModule.queryTargetCoin(call.requireRoute())
    }

    override fun getPriority(): Int {
        return Int.MAX_VALUE
    }
}
