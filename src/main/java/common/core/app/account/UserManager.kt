package common.core.app.account

import session.UserSession

/** The logged-in member's session, with the IM account and token it logs in to NIM with. */
object UserManager {
    @JvmStatic
    fun getInstance(): UserSession = UserSession

    @JvmStatic
    fun get(): UserSession = UserSession

    /** Whether a member is logged in, so NIM can be logged in with the member's account. */
    fun hasLoginInfo(): Boolean = UserSession.isLogin()

    /** The member's IM account: the member's id. */
    fun getAccid(): String? = UserSession.getUserId()

    fun getToken(): String? = UserSession.getToken()
}
