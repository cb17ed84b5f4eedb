package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.route.RouteConsumer
import com.cydanix.dranolor.dranolor_api.DranoLorRouteHandler
import callback.RouterCallback as ApiCall
import route.RouteStage

/**
 * Unlike the dialog consumers, this one returns an ApiCall<Int>, so the caller decides when and
 * whether the upload runs.
 */
@Keep
class DranoLorModuleUploadRtcErrorLogConsumer : RouteConsumer("", "/upload/rtc/error_log") {
    override fun consume(call: RouteStage<*>): ApiCall<Int> {
        return DranoLorRouteHandler.uploadRtcLog(call.requireRoute())
    }

    override fun getPriority(): Int {
        return Int.MAX_VALUE
    }
}
