/*
 * Reads and writes strings in one private preferences file. The file handle is looked up once,
 * when the object is first used.
 */
package com.daltavia.apm.core.tools.base.utils

import android.content.Context
import android.content.SharedPreferences
import apm.sdk.ApmSdk

object PreferenceUtils {

    const val DALTAVIA_APM_SPNAME = "milianapm_preferences"
    /**
     * Stays null if the app context was unavailable at that moment; gets then return null and puts
     * do nothing.
     */
    var preference: SharedPreferences? =
        ApmSdk.getAppContext()?.getSharedPreferences(DALTAVIA_APM_SPNAME, Context.MODE_PRIVATE)

    fun getString(key: String): String? {
        // A key that was never stored yields an empty string, not null.
        return preference?.getString(key, "");
    }

    fun putString(key: String, value: String?) {
        val editor = preference?.edit()
        editor?.putString(key, value)
        editor?.apply()
    }
}
