/*
 * Serves "/create/interest/card" by handing the call's required route to
 * AlteNiaHelper.createAlteNia and returns no value.
 */
package com.daltavia.core.router.apt.consumers

import altenia.AlteNiaHelper
import androidx.annotation.Keep
import app.route.RouteConsumer
import route.RouteStage

@Keep
class AlteNiaModuleCreateAlteNiaConsumer : RouteConsumer("", "/create/interest/card") {
    override fun consume(call: RouteStage<*>) {
        AlteNiaHelper.createAlteNia(call.requireRoute())
    }

    /**
     * No consumer can report a priority above Int.MAX_VALUE.
     */
    override fun getPriority(): Int {
        return Int.MAX_VALUE
    }
}
