/*
 * Passes a route stage to every registered interceptor in list order; an empty list does nothing.
 */
package interceptor

import route.RouteStage
import java.util.LinkedList

internal class InterceptorChain : Chain {

    var interceptors = LinkedList<Interceptor2>()

    override fun intercept(call: RouteStage<*>) {
        if (interceptors.isNotEmpty()) {
            interceptors.forEach {
                it.intercept(call)
            }
        }

    }
}
