/*
 * Dispatches a RouteStage by storing the RouteInfo looked up from the RouteTable by path on the
 * route, then running the interceptor chain, publishing the path through routeHub under "route",
 * and passing the call to the consumer that ConsumerRegistry picks from the consumer list. That
 * list is shared by the add methods and getConsumers. It is sorted by descending priority once, on
 * the first read. Consumers added after that read are appended to the sorted list without being
 * sorted again.
 */
package app.consumers

import app.property.PropertyMap
import app.route.BaseConsumer
import app.router.log.assertNotEmpty
import app.router.log.assertNotNull
import app.router.LogHolder
import interceptor.Chain
import messaging.RecordConsumer
import route.RouteStage
import route2.Route2
import router.registry.RouteInfo
import router.table.RouteTable
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 执行具体的`RouteStage`路由请求
 *
 */
open class ChainedDispatcher(val loader: RouteTable,
                             val interceptorChain: Chain,
                             val routeHub: RecordConsumer)
    : Dispatcher() {
    val tag: String = ChainedDispatcher::class.java.simpleName

    /**
     * A cached pool handed to ConsumerRegistry.findConsumer on every invokeCall.
     */
    private val executor = Executors.newCachedThreadPool()

    private var consumers: MutableList<BaseConsumer> = ArrayList()

    private val lock = Object()
    /**
     * Read outside the lock and set only inside it, so concurrent first calls to getConsumers sort
     * the list only once.
     */
    private val consumersSorted = AtomicBoolean(false)

    fun resolveRouteInfo(route: Route2): RouteInfo? {
        val path = route.path
        // A route without a path yields null info and never queries the table.
        return path?.let { loader.getRoute2(it) }
    }

    override fun addConsumer(consumer: BaseConsumer) {
        consumers.add(consumer)
    }

    override fun addAllConsumers(consumers: Collection<BaseConsumer>) {
        LogHolder.logger?.i(tag, "addAllConsumer = " + consumers.joinToString { it.javaClass.simpleName })
        for (c in consumers) {
            this.consumers.add(c)
        }
    }

    /**
     * 执行并输出最终结果
     *
     * @param call
     */
    open fun <T> invokeCall(call: RouteStage<T>): T? {

        // 执行拦截器链
        interceptorChain.intercept(call)

        // 将路由路径记录在属性中
        val properties = PropertyMap()
        // A null route or path is recorded as an empty string.
        properties.putString("path", call.route?.path ?: "")

        // 通过routeHub发布
        routeHub.consume("route", properties)

        // Consumer链
        val consumer = ConsumerRegistry.instance.findConsumer(call, getConsumers(), executor)
        // If the registry finds nothing, the safe call below makes invokeCall return null after
        // this assertion.
        assertNotNull(consumer, "consumer should not be null!")
        // consume returns Any?, so the cast to T is unchecked and a wrong type only fails where
        // the caller uses the value.
        @Suppress("UNCHECKED_CAST")
        return consumer?.consume(call) as T?
    }

    override fun <T> dispatch(call: RouteStage<T>): T? {
        val route = call.route
        LogHolder.logger?.i(tag, "dispatch :: dispatching : route = $route")
        assertNotEmpty(route?.path, "route path should not be empty")

        if (route != null) {
            // The info must be set before invokeCall, because RouteConsumer chooses its branch
            // from info.type.
            route.info = resolveRouteInfo(route)
        }

        return invokeCall(call)
    }

    open fun getConsumers(): MutableList<BaseConsumer> {
        // 首次获取时按优先级对注册列表排序
        if (!consumersSorted.get()) {
            synchronized(lock) {
                if (!consumersSorted.get()) {
                    LogHolder.logger?.i(tag, "getConsumers :: sorting list")

                    // Replaces the list with a sorted copy rather than sorting in place.
                    // sortedWith is stable, so equal priorities keep their registration order.
                    consumers = consumers.sortedWith(PriorityComparator()).toMutableList()
                    consumersSorted.set(true)
                }
            }
        }
        return consumers
    }

    // 按优先级降序排列
    internal class PriorityComparator : Comparator<BaseConsumer> {
        override fun compare(o: BaseConsumer, o1: BaseConsumer): Int {
            val lhs = o.getPriority()
            val rhs = o1.getPriority()
            // The arguments are swapped so that higher priority sorts first; for example,
            // priorities 0 and 5 come out as 5, 0.
            return compareValues(rhs, lhs)
        }
    }
}
