/*
 * Backs the store with an Android SharedPreferences file named after the store. The file is opened
 * in private mode on first use through the context held by KvStoreManager. Reads pass the caller's
 * default through and fall back to it again when no file is open. Each write opens an editor,
 * stages one change and commits it with apply. Until a context and a non-empty name are available,
 * reads return defaults, writes do nothing and remove returns false.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import app.charset.StringUtils4
import app.storage4.KvStoreManager

class SharedPrefsStore(private val storeName: String) : KeyValueStore(storeName) {

    private var preferences: SharedPreferences? = null

    override fun putString(key: String, value: String?) {
        val preferences = getPreferences() ?: return
        preferences.edit().apply {
            // Passing a null value to Editor.putString removes the key, so null needs no separate
            // branch here.
            putString(key, value)
            // Inside the Kotlin apply block this is Editor.apply(), which updates memory at once
            // and writes to disk in the background.
            apply()
        }
    }

    override fun getStringSetWithDefault(key: String, defaultValue: Set<String>): Set<String> {
        return getPreferences()?.getStringSet(key, defaultValue) ?: defaultValue
    }

    override fun getInt(key: String, defaultValue: Int): Int {
        return getPreferences()?.getInt(key, defaultValue) ?: defaultValue
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return getPreferences()?.getBoolean(key, defaultValue) ?: defaultValue
    }

    override fun getStringSet(key: String): Set<String>? {
        return getPreferences()?.getStringSet(key, null)
    }

    override fun clear() {
        val preferences = getPreferences() ?: return
        preferences.edit().apply {
            clear()
            apply()
        }
    }

    override fun getString(key: String): String? {
        return getPreferences()?.getString(key, null)
    }

    override fun putFloat(key: String, value: Float?) {
        getPreferences()?.edit()?.apply {
            value?.let {
                // A null value makes let yield null, so the outer elvis removes the key instead.
                putFloat(key, it) ?: remove(key)
            } ?: remove(key)
            apply()
        }
    }

    override fun putBoolean(key: String, value: Boolean?) {
        getPreferences()?.edit()?.apply {
            value?.let {
                putBoolean(key, it) ?: remove(key)
            } ?: remove(key)
            apply()
        }
    }

    override fun putInt(key: String, value: Int?) {
        getPreferences()?.edit()?.apply {
            value?.let {
                putInt(key, it) ?: remove(key)
            } ?: remove(key)
            apply()
        }
    }

    override fun putStringSet(key: String, value: Set<String>?) {
        getPreferences()?.edit()?.apply {
            value?.let {
                putStringSet(key, it) ?: remove(key)
            } ?: remove(key)
            apply()
        }
    }

    override fun putLong(key: String, value: Long?) {
        getPreferences()?.edit()?.apply {
            value?.let {
                putLong(key, it) ?: remove(key)
            } ?: remove(key)
            apply()
        }
    }

    override fun getLong(key: String, defaultValue: Long): Long {
        return getPreferences()?.getLong(key, defaultValue) ?: defaultValue
    }

    /**
     * Declared non-null, narrowing the base's nullable return; a null from getString becomes the
     * default.
     */
    override fun getStringWithDefault(key: String, defaultValue: String): String {
        return getPreferences()?.getString(key, defaultValue) ?: defaultValue
    }

    // Opens the preferences lazily on first access.
    private fun getPreferences(): SharedPreferences? {
        // A failed open leaves the field null, so each later call tries again, for example after
        // KvStoreManager.context has been set.
        if (preferences == null) {
            openPreferences()
        }
        return preferences
    }

    private fun openPreferences() {
        val storage = KvStoreManager.context ?: return
        // Opening stops here when StringUtils4.isEmptyText reports the name as empty.
        if (StringUtils4.isEmptyText(storeName))
            return

        preferences = storage.getSharedPreferences(storeName, Context.MODE_PRIVATE)
    }

    override fun getFloat(key: String, defaultValue: Float): Float {
        return getPreferences()?.getFloat(key, defaultValue) ?: defaultValue
    }

    override fun remove(key: String): Boolean {
        getPreferences()?.edit()?.apply {
            remove(key)
            apply()
        } ?: return false

        // True only means an editor was available and the removal was applied, not that the key
        // existed.
        return true
    }

}
