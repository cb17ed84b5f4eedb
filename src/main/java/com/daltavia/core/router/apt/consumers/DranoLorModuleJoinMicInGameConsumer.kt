package com.daltavia.core.router.apt.consumers

import app.route.RouteConsumer
import androidx.annotation.Keep
import callback.RouterCallback
import com.cydanix.dranolor.dranolor_api.DranoLorRouteHandler
import route.RouteStage

/**
 * Answers "/up/mic/on_game" with the RouterCallback<Boolean> from checkAgeLimit; the caller must execute
 * it, nothing runs here.
 */
@Keep
class DranoLorModuleJoinMicInGameConsumer  : RouteConsumer("", "/up/mic/on_game") {
    override fun getPriority() = Int.MAX_VALUE
    override fun consume(call: RouteStage<*>): RouterCallback<Boolean> {
        return DranoLorRouteHandler.checkLivePermission(call.requireRoute())
    }
}
