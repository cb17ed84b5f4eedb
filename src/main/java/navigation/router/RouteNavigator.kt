/*
 * Dispatches a Route2 either by building a Fragment and showing it through NavManager, or by
 * handing the route to Router2.navigate2 and returning that call's result.
 */
package navigation.router

import android.app.Activity
import android.content.Context
import android.os.Bundle

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import app.intent.extensions.fillBundle
import app.live.cpgift.NavManager
import app.log4.Logger2
import app.router.Router2

import route2.Route2

object RouteNavigator {

    private val logTag = RouteNavigator::class.java.simpleName

    @JvmStatic
    fun navigate(route: Route2): Any? {
        Logger2.info(logTag, "navigate :: route = $route")
        val componentClass = route.info?.componentClass
        val routeResult: Any? = when {
            // All three conditions must hold for the Fragment branch: a schema other than "route",
            // a known component class, and that class being a Fragment subtype; a route with
            // schema "route" and a Fragment class still goes to Router2.
            route.schema != "route" && componentClass != null && Fragment::class.java.isAssignableFrom(componentClass) -> {
                val fragment =
                    route.info?.componentClass?.newInstance() as Fragment
                // Stack clearing is off unless the route sets clear_stack.
                val clearStack = route.getBoolean("clear_stack", false)
                val bundle = Bundle()
                bundle.fillBundle(route.parameters)
                fragment.arguments = bundle
                val holder = route.handler?.resultReceiver
                // The context comes from the handler's result receiver; requireContext throws if
                // that Fragment is detached, and with no context the NavManager object itself is
                // used.
                val context: Context? = when (holder) {
                    is Activity -> holder
                    is Fragment -> holder.requireContext()
                    else -> null
                }
                val manager =
                    if (context != null) NavManager.getNavigator2(context) else NavManager

                // Failures while showing are logged and swallowed, so the caller still receives
                // null.
                try {
                    if (fragment is DialogFragment) {
                        manager.showDialog(fragment)
                    } else {
                        manager.configure {
                            setFragment(fragment)
                            setClearStack(clearStack)
                        }
                    }
                } catch (exception: Exception) {
                    Logger2.error(
                        logTag,
                        "navigate :: error, unable to navigate Fragment"
                    )
                    exception.printStackTrace()
                }
                // Fragment routes are shown directly and yield no result
                null
            }

            else -> Router2.navigate2(route)
        }
        return routeResult
    }

}
