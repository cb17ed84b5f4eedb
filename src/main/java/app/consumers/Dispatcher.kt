/*
 * Contract for dispatchers: consumers are registered first, then dispatch runs a RouteStage and
 * returns its typed, possibly null result.
 */
package app.consumers

import app.route.BaseConsumer
import route.RouteStage

/**
 * 执行具体的`RouteStage`路由请求
 *
 */
abstract class Dispatcher {

    /**
     * 添加一个`BaseConsumer`
     *
     * @param consumer
     */
    abstract fun addConsumer(consumer: BaseConsumer)

    abstract fun addAllConsumers(consumers: Collection<BaseConsumer>)

    abstract fun <T> dispatch(call: RouteStage<T>): T?
}
