/*
 * Builds the navigation to the login guide after a kick-out. It picks the V2 or the original guide
 * fragment from the privacy flag and passes along the audit flag and logout days.
 */
package app.startup

import app.live.cpgift.NavOptionsBuilder
import app.session.KickOutInfo
import cn.com.elradex.login.api.mvp.view.LoginGuideFragment
import cn.com.elradex.login.api.mvp.view.LoginGuideFragmentV2
import privacy.PrivacyProtocolManager

class LoginGuideNavigation(private val kickOutInfo: KickOutInfo) : (NavOptionsBuilder) -> Unit {

    override fun invoke(navigate: NavOptionsBuilder) {
        navigateToLogin(navigate)
    }

    fun navigateToLogin(navigate: NavOptionsBuilder) {
        navigate.setFragment(
            if (PrivacyProtocolManager.isPhoneLimitV2Enabled()) {
                LoginGuideFragmentV2.newInstance(kickOutInfo.isAudit, kickOutInfo.logoutDays)
            } else {
                LoginGuideFragment.newInstance(kickOutInfo.isAudit, kickOutInfo.logoutDays)
            }
        )
        // Clearing the stack and skipping the back stack means Back cannot return to the screens
        // left behind.
        navigate.setClearStack(true)
        navigate.setAddToBackStack(false)
    }
}
