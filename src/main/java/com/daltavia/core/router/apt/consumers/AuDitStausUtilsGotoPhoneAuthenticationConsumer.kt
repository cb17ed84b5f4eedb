/*
 * Handles the route /settings/auditStatus by registering the route with
 * DeleteAuditGate.registerAuditCallback and returning no value.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.member.delete.DeleteAuditGate
import app.route.RouteConsumer
import route.RouteStage

@Keep
class AuDitStausUtilsGotoPhoneAuthenticationConsumer : RouteConsumer("", "/settings/auditStatus") {

    override fun consume(call: RouteStage<*>) {
        DeleteAuditGate.registerAuditCallback(call.requireRoute())
    }

    /**
     * Int.MAX_VALUE is the highest priority a consumer can declare.
     */
    override fun getPriority(): Int = Int.MAX_VALUE
}
