package app.common.core.page

import androidx.fragment.app.Fragment
import app.track2.TrackerFacade
import session.UserSession

/** Page set-up a screen runs when it builds its view: the page's view event, under the screen's class name. */
object FragmentHelper {
    fun initPage(fragment: Fragment) {
        TrackerFacade.trackPageView(fragment.javaClass.simpleName, UserSession.isLoggedIn())
    }
}
