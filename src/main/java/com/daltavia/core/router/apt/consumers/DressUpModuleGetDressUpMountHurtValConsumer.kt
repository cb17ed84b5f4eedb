/*
 * Answers the route /dress_up/used_mount_hurt_val with the nullable Int that
 * DressUpModule.getUsedMountHurtVal returns for the route.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.route.RouteConsumer
import dressup.DressUpModule
import route.RouteStage

@Keep
class DressUpModuleGetDressUpMountHurtValConsumer : RouteConsumer("", "/dress_up/used_mount_hurt_val") {

    /**
     * Int.MAX_VALUE is the highest priority a consumer can declare.
     */
    override fun getPriority(): Int = Int.MAX_VALUE

    override fun consume(call: RouteStage<*>): Int? {
        return DressUpModule.getUsedMountHurtVal(call.requireRoute())
    }
}
