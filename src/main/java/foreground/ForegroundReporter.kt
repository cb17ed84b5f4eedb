package foreground

import api.ApiService
import app.net.request.request
import app.network.ApiServiceHolder
import session.UserSession

/**
 * Tells the server that the app came to the foreground (the home page resumed), at most once a
 * minute, through the app-start report with the first-launch flag off.
 */
object ForegroundReporter {

    private const val MIN_INTERVAL_MS = 60_000L
    private var lastReportAt = 0L

    fun report() {
        if (!UserSession.isLoggedIn()) return
        val now = System.currentTimeMillis()
        if (now - lastReportAt < MIN_INTERVAL_MS) return
        lastReportAt = now
        runCatching { ApiServiceHolder.getService(ApiService::class.java).startApp(false).request { } }
    }
}
