/*
 * Serves "/friend_live/show_red_packet_dialog" by forwarding the call's required route to
 * DranoLorRouteHandler.fetchMemberInfo, and consume returns no value.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.route.RouteConsumer
import com.cydanix.dranolor.dranolor_api.DranoLorRouteHandler
import route.RouteStage

@Keep
class DranoLorModuleShowRedPackageProgressDialogConsumer : RouteConsumer("", "/friend_live/show_red_packet_dialog") {
    override fun consume(call: RouteStage<*>) {
        DranoLorRouteHandler.fetchMemberInfo(call.requireRoute())
    }

    /**
     * Int.MAX_VALUE is the largest priority an Int allows.
     */
    override fun getPriority(): Int {
        return Int.MAX_VALUE
    }
}
