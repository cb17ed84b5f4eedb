/*
 * Reports whether a package is installed by asking PackageManager for its application info; a
 * missing context or a null or blank name gives false with no lookup.
 */
package app.util

import android.content.Context
import android.content.pm.PackageManager
import app.logging4.LogChannels

object PackageChecker {

    private val TAG = PackageChecker::class.java.simpleName

    @JvmStatic
    fun isAppInstalled2(context: Context?, packageName: String?): Boolean {
        LogChannels.getCommon().i(TAG, "isAppInstalled($packageName)")

        if (context == null || packageName == null || packageName.isBlank()) {
            return false
        }

        var installed = false

        try {
            // The returned info is unused; only whether the call throws matters, since an
            // uninstalled package raises NameNotFoundException, caught below, leaving installed
            // false.
            context.packageManager.getApplicationInfo(
                packageName,
                PackageManager.GET_META_DATA
            )

            installed = true
        } catch (exception: Exception) {
            LogChannels.getCommon().e(TAG, "exception:${exception.message}")

            exception.printStackTrace()
        }
        return installed
    }
}
