package authdialog

import app.auth3.AuthFeature
import com.daltavia.core.common.api.ApiResult
import route2.Route2

/**
 * The auth module's dialog routes: "/authentication/dialog" (API codes 50061/50062: "type" and
 * the "api_result" whose error is shown) opens the go-to-authentication tip, "/new/auth/dialog"
 * ("error", "scene", "source") the identity form (AuthFeature.handleRoute).
 */
object AuthDialogRoute {

    fun showAuthDialog(route: Route2): Any? {
        val result = route.getObject("api_result") as? ApiResult
        // ApiErrorHandler hands on only the api_result: its scene and source say which check the
        // server asks for (e.g. "RPBioOnly", the name and ID form).
        AuthFeature.showUnAuthDialog(result?.error ?: "", route.getString("scene") ?: result?.scene,
            route.getInt("source").takeIf { it != 0 } ?: result?.source ?: 0)
        return null
    }

    fun showNewAuthDialog(route: Route2): Any? {
        AuthFeature.handleRoute(route)
        return null
    }
}
