/*
 * Entry point that hands a route stage to interception.
 */
package interceptor

import route.RouteStage

public interface Chain {
    public fun intercept(call: RouteStage<*>)
}
