/*
 * Handles the route /family/member/room by passing the route to EchoModule.showFamilyRoomList and
 * returning no value.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.route.RouteConsumer
import app.resid.EchoModule
import route.RouteStage

@Keep
class EchoModuleGetFamilyMemberRoomListConsumer : RouteConsumer("", "/family/member/room") {

    override fun consume(call: RouteStage<*>) {
        EchoModule.showFamilyRoomList(call.requireRoute())
    }

    /**
     * Int.MAX_VALUE is the highest priority a consumer can declare.
     */
    override fun getPriority(): Int = Int.MAX_VALUE
}
