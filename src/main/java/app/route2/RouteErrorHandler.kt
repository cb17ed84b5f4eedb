/*
 * Each handler shows the unauthorized dialog with the route's error text (empty if missing) and
 * its scene; one also passes the source. Both then return null.
 */
package app.route2

import app.auth3.AuthFeature
import route2.Route2

object RouteErrorHandler {
    fun reportErrorWithSource(route: Route2): Any? {
        AuthFeature.showUnAuthDialog(route.getString("error") ?: "", route.getString("scene"), route.getInt("source"))
        return null
    }

    fun reportError(route: Route2): Any? {
        AuthFeature.showUnAuthDialog(route.getString("error") ?: "", route.getString("scene"))
        return null
    }
}
