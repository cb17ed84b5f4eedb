package registerguide

import app.router.Router2
import session.UserSession

/**
 * The guide a newly registered member gets on the home page: the check whether to offer adding a
 * close friend ("/moment/check_add_close_friend", which opens the guide when the member has none).
 */
object HomeGuideRegistry {

    fun start() {
        if (!UserSession.isLoggedIn()) return
        Router2.build("/moment/check_add_close_friend").navigate()
    }
}
