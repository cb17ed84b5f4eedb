// Stand-in for an internal part of the PlayLink H5 game SDK (com.telnolio.playlink; no file of the first commit holds it), written from the SDK code that calls it.
package helper

import android.content.Context
import app.coroutine2.Globals

/** The SDK's small key-value store (shared preferences "playlink_prefs"). */
object PrefsHelper {
    private fun prefs() = Globals.AppContext.get().getSharedPreferences("playlink_prefs", Context.MODE_PRIVATE)

    @JvmStatic
    fun getString(key: String): String? = prefs().getString(key, null)

    @JvmStatic
    fun putString(key: String, value: String?) {
        prefs().edit().putString(key, value).apply()
    }
}
