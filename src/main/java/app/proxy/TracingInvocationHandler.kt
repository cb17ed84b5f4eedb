/*
 * Handles calls on a dynamic proxy by logging each call through RtcHolder's logger and then
 * calling the same method on the wrapped target. The method name is checked against TraceFilter,
 * so listed methods skip logging but still run.
 */
package app.proxy

import app.rtc3.RtcHolder
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

class TracingInvocationHandler(
    @JvmField val target: Any?
) : InvocationHandler {

    @JvmField
    val tag = "ProxyTracer"

    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    override fun invoke(
        proxy: Any?,
        method: Method?,
        args: Array<out Any?>?
    ): Any? {
        // A null method name is never in the list, so such a call is still logged.
        if (!TraceFilter.untracedMethods.contains(method?.name)) {
            RtcHolder.logger.verboseWithUpload(
                tag,
                "trace : ${target?.javaClass?.simpleName}.${method?.name}(${args?.joinToString { it?.toString() ?: "null" } ?: ""})",
                true
            )
        }

        // Nothing is forwarded without both a target and a method
        if (target == null || method == null) return null
        // Reflection passes null args for methods with no parameters, hence the separate call;
        // exceptions from the target surface as InvocationTargetException.
        return if (args != null) method.invoke(target, *args) else method.invoke(target)
    }
}
