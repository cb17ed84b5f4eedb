/*
 * Serves "/open/dialog/cp/space" by forwarding the call's required route to
 * KeepsakeModule.openCpSpaceDialog and returns nothing.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.route.RouteConsumer
import com.cydanix.keepsake.KeepsakeModule
import route.RouteStage

@Keep
class KeepsakeModuleOpenDialogCpSpaceConsumer : RouteConsumer("", "/open/dialog/cp/space") {
    override fun consume(call: RouteStage<*>) {
        KeepsakeModule.openCpSpaceDialog(call.requireRoute())
    }

    /**
     * The priority is Int.MAX_VALUE, the Int ceiling.
     */
    override fun getPriority(): Int {
        return Int.MAX_VALUE
    }
}
