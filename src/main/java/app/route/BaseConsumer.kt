/*
 * Route consumers test a RouteStage with match, then handle it with consume.
 */
package app.route

import route.RouteStage

abstract class BaseConsumer {
    abstract fun match(call: RouteStage<*>): Boolean

    abstract fun consume(call: RouteStage<*>): Any?

    open fun getPriority(): Int = 0
}
