package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.route.RouteConsumer
import com.cydanix.dranolor.dranolor_api.DranoLorRouteHandler
import callback.RouterCallback
import route.RouteStage

/**
 * Unlike the dialog consumers, this one returns a RouterCallback<Int>, so the caller decides when and
 * whether the upload runs.
 */
@Keep
class DranoLorModuleUploadRtcErrorLogConsumer : RouteConsumer("", "/upload/rtc/error_log") {
    override fun consume(call: RouteStage<*>): RouterCallback<Int> {
        return DranoLorRouteHandler.uploadRtcLog(call.requireRoute())
    }

    override fun getPriority(): Int {
        return Int.MAX_VALUE
    }
}
