package com.app.base.storage.pref

import android.content.Context
import android.content.SharedPreferences
import app.coroutine2.Globals

/**
 * Key-value store over the app's SharedPreferences; cachedVersionUpdated() is the store whose
 * values stay across app version updates (SoftKeyboardListener keeps the keyboard height there).
 */
class MultiDataPrefUtil private constructor(private val name: String) {

    private val prefs: SharedPreferences
        get() = Globals.AppContext.get().getSharedPreferences(name, Context.MODE_PRIVATE)

    fun getDataInt(key: String): Int = prefs.getInt(key, 0)

    fun saveData(key: String, value: Int) {
        prefs.edit().putInt(key, value).apply()
    }

    companion object {
        private val cached by lazy { MultiDataPrefUtil("multi_data_cached") }

        @JvmStatic
        fun cachedVersionUpdated(): MultiDataPrefUtil = cached
    }
}
