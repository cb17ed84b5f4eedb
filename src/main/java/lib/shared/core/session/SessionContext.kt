package lib.shared.core.session

import session.UserSession

/** The member's session as the page trackers report it: whether one is logged in. */
object SessionContext {
    @JvmStatic
    fun current(): Boolean = UserSession.isLoggedIn()
}
