/*
 * Sets up the crash reporter with a fixed app version label and the current member id. The start
 * method only forwards to registerSdk.
 */
package app.startup

import android.content.Context
import session.UserSession
import crash.core.CrashReporter

object AnalyticsStarter {

    val tag: String = javaClass.simpleName

    @JvmStatic
    fun start(context: Context) {
        registerSdk(context)
    }

    fun registerSdk(context: Context) {
        CrashReporter.init(context) {
            appVersion = "cydanix-3.2.200"
            memberId = UserSession.getMemberId()
        }
    }
}
