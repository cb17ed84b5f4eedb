package app.common.core.track

import org.json.JSONObject
import session.UserSession

/** The properties every event of a page carries: whether the member is logged in, as the page-view event says it. */
object TrackHelper {
    fun properties(): JSONObject = JSONObject().put("\$is_login_id", UserSession.isLoggedIn())
}
