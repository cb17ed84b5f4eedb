package permission

import android.Manifest
import app.live.cpgift.NavManager
import app.permission2.PermissionManager

/**
 * Asks for the microphone, which a live room needs; the callback gets whether it was granted.
 * Without a screen to ask from, the answer is false.
 */
object LivePermissionChecker {

    fun check(callback: (Boolean) -> Unit) {
        val context = NavManager.getCurrentFragment()?.context
        if (context == null) {
            callback(false)
            return
        }
        PermissionManager.instance.requestPermission(context, arrayOf(Manifest.permission.RECORD_AUDIO)) {
            grantedCallback { callback(true) }
            deniedCallback { callback(false) }
        }
    }
}
