package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.route.RouteConsumer
import com.cydanix.dranolor.dranolor_api.DranoLorRouteHandler
import route.RouteStage
import callback.RouterCallback as RouteResult

/**
 * "/query/join/family": Answers whether the member's family history allows the new-member view (true when no join time is on record).
 */
@Keep
class DranoLorModuleQueryJoinFamilyHistoryConsumer : RouteConsumer("", "/query/join/family") {
    override fun getPriority(): Int = Int.MAX_VALUE

    override fun consume(call: RouteStage<*>): RouteResult<Boolean> {
        val result = RouteResult<Boolean>()
        DranoLorRouteHandler.checkUserIsHasFamilyRouteBuilder { result.setResult(it) }
        return result
    }
}
