/*
 * Handles the route /dress_up/update by returning the Retrofit Call of Boolean built by
 * DressUpModule.updateSelfDressedMount.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import retrofit2.Call as ApiCall
import app.route.RouteConsumer
import dressup.DressUpModule
import route.RouteStage

@Keep
class DressUpModuleUpdateSelfDressedMountConsumer : RouteConsumer("", "/dress_up/update") {

    override fun getPriority(): Int = Int.MAX_VALUE

    /**
     * The Retrofit Call is only returned here, so executing or enqueuing it is left to the route
     * caller.
     */
    override fun consume(call: RouteStage<*>): ApiCall<Boolean> {
        return DressUpModule.updateSelfDressedMount(call.requireRoute())
    }
}
