package navigation

import androidx.fragment.app.Fragment
import app.live.cpgift.NavManager

/**
 * The page the user sees now: the fragment on top of the main activity's stack, while it is
 * resumed.
 */
object FragmentTracker {
    fun getForegroundFriendFragment(): Fragment? =
        NavManager.currentFragment?.takeIf { it.isResumed }
}
