/*
 * Answers the route /dress_up/used_mount_id with the nullable Int that
 * DressUpModule.getUsedMountId returns for the route.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.route.RouteConsumer
import dressup.DressUpModule
import route.RouteStage

@Keep
class DressUpModuleGetDressUpMountConsumer : RouteConsumer("", "/dress_up/used_mount_id") {

    /**
     * Int.MAX_VALUE is the highest priority a consumer can declare.
     */
    override fun getPriority(): Int = Int.MAX_VALUE

    override fun consume(call: RouteStage<*>): Int? {
        return DressUpModule.getUsedMountId(call.requireRoute())
    }
}
