package login

import app.coroutine2.Globals.ToastUtils
import appconfig.GardenTabConfig
import session.UserSession

/**
 * The guest gate of the moment screens: a user who is not logged in is a guest, and actions that
 * need an account show the given tip instead.
 */
object Analytics {
    @JvmStatic
    fun isGuest(): Boolean = !UserSession.isLoggedIn()

    @JvmStatic
    fun showLoginTip(tip: String?) {
        ToastUtils.showToast(tip)
    }

    /** True (and the tip shown) when the user is a guest. */
    @JvmStatic
    fun needLogin(tip: String?): Boolean {
        if (!isGuest()) return false
        showLoginTip(tip)
        return true
    }

    @JvmStatic
    fun requireLogin(tip: String?): Boolean = needLogin(tip)

    @JvmStatic
    fun showToast(tip: String?) = showLoginTip(tip)

    /** The play-together page goes with the garden ("贴贴") content that the A/B switch hides. */
    @JvmStatic
    fun shouldHideTogetherPlay(): Boolean = GardenTabConfig.shouldHideGarden()
}
