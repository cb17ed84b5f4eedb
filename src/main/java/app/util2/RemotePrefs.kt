/*
 * Opens a private SharedPreferences file the first time the ApmSdk app context is available and
 * caches it. Until the context is available, getPrefs returns null and tries again on the next
 * call. The string helpers then return null or silently skip the write.
 */
package app.util2

import android.content.Context
import android.content.SharedPreferences
import apm.sdk.ApmSdk

object RemotePrefs {

    @JvmField
    var cachedPrefs: SharedPreferences? = null

    fun getPrefs(): SharedPreferences? {
        // This fast path reads the cache without taking the lock.
        if (cachedPrefs != null) {
            return cachedPrefs
        }
        if (ApmSdk.appContext != null) {
            synchronized(this) {
                // This second check inside the lock stops two threads from both opening the file.
                if (cachedPrefs == null) {
                    cachedPrefs =
                        ApmSdk.appContext?.getSharedPreferences("telnolio_remote_preferences", Context.MODE_PRIVATE)
                }
            }
        }
        return cachedPrefs
    }

    fun getString(key: String): String? {
        val prefs = getPrefs()
        if (prefs == null) {
            return null
        }
        // A missing key yields an empty string; null is returned only when the preferences are
        // unavailable.
        return prefs.getString(key, "")
    }

    fun putString(key: String, str: String?) {
        val prefs = getPrefs()
        val edit = prefs?.edit()
        edit?.putString(key, str)
        // apply commits the change in memory at once and writes it to disk asynchronously.
        edit?.apply()
    }
}
