/*
 * Contract for a single interceptor that receives a route stage.
 */
package interceptor

import route.RouteStage

public interface Interceptor2 {
    /**
     * 拦截跳转调用。
     */
    public fun intercept(call: RouteStage<*>)
}
