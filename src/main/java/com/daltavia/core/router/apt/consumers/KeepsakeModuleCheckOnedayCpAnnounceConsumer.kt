package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.route.RouteConsumer
import com.cydanix.keepsake.KeepsakeModule
import callback.RouterCallback
import route.RouteStage

@Keep
class KeepsakeModuleCheckOnedayCpAnnounceConsumer : RouteConsumer("", "/keepsake/oneday_cp/check_announce") {
    /**
     * Returns the space state query as a RouterCallback<Int>. Nothing is requested until the caller acts
     * on it.
     */
    override fun consume(call: RouteStage<*>): RouterCallback<Int> {
        return KeepsakeModule.queryCpSpaceState(call.requireRoute())
    }

    override fun getPriority(): Int {
        return Int.MAX_VALUE
    }
}
