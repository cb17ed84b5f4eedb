/*
 * Route handlers that read parameters from a Route2 and forward them to CustomerServiceLauncher or
 * show a dialog.
 */
package support

import app.config6.ConfigManager
import app.coroutine2.Globals
import app.dialog.state.RetryTimer
import app.live.cpgift.NavManager
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.member.setting.dialog.TeenRemindDialog
import route2.Route2

object RouteActions {

    /**
     * The route is unused because the appeal page needs no parameters.
     */
    fun handleAppeal(route: Route2) {
        CustomerServiceLauncher.openAppealPage()
    }

    fun handleCustomerService(route: Route2) {
        val ignoreAppeal = route.getBoolean("ignore_appeal")
        // A missing source becomes an empty string before it reaches the launcher.
        val source = route.getString("source") ?: ""
        CustomerServiceLauncher.openCustomerService(Globals.AppContext.getAppContext(), ignoreAppeal, source)
    }

    fun handleDirectKefu(route: Route2) {
        val source = route.getString("source") ?: ""
        val config = ConfigManager.getModuleConfigPref().get() as AppConfiguration?
        val directJump = config?.tt_ab_switch?.enable_direct_jump_kefu ?: false
        if (directJump) {
            CustomerServiceLauncher.openKefuChat(source)
        } else {
            CustomerServiceLauncher.openCustomerService(Globals.AppContext.getAppContext(), false, source)
        }
    }

    fun handleTeenRemind(route: Route2) {
        val dialog = TeenRemindDialog()
        RetryTimer().let { timer ->
            timer.count = 0
            NavManager.showDialog(dialog, null, 0, timer)
        }
    }
}
