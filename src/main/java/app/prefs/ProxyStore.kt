/*
 * Forwards every read and write to an optional wrapped store, returning the caller's default or
 * doing nothing when none is given. clear is the exception: it ignores the wrapped store and wipes
 * both the SharedPreferences and the MMKV data kept under this store's name, using fresh backend
 * objects.
 */
package app.prefs

import app.config5.SdkConfig
import app.log4.Logger2
import app.storage2.PreferenceMode
import app.storage4.KvStoreManager

class ProxyStore(storeName: String, private val proxy: KeyValueStore?): KeyValueStore(storeName) {

    private val tag = ProxyStore::class.java.simpleName
    /**
     * Kept for clear, which builds new backend stores from this name rather than going through
     * proxy.
     */
    private val storeName = storeName

    override fun putString(key: String, value: String?) {
        proxy?.putString(key, value)
    }

    override fun getStringSetWithDefault(key: String, defaultValue: Set<String>): Set<String> {
        return proxy?.getStringSetWithDefault(key, defaultValue) ?: defaultValue
    }

    override fun getInt(key: String, defaultValue: Int): Int {
        return proxy?.getInt(key, defaultValue) ?: defaultValue
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return proxy?.getBoolean(key, defaultValue) ?: defaultValue
    }

    override fun getStringSet(key: String): Set<String>? {
        return proxy?.getStringSet(key)
    }

    // Clears the store in both backends, not only in the proxied one.
    override fun clear() {
        // SharedPreferences is cleared first, so if a later step throws, that data is already
        // gone. The exception is printed and logged, not rethrown.
        try {
            SharedPrefsStore(storeName).clear()

            // In NATIVE mode KvStoreManager.mmkvInit() runs before the MMKV store is opened below.
            if (SdkConfig.instance.config.preferenceMode == PreferenceMode.NATIVE) {
                KvStoreManager.mmkvInit()
            }

            MmkvStore(storeName).clear()

        } catch (exception: Exception) {
            exception.printStackTrace()
            Logger2.wtf(tag, "clear :: exception = ${exception.message}")
        }

    }

    override fun getString(key: String): String? {
        return proxy?.getString(key)
    }

    override fun putFloat(key: String, value: Float?) {
        proxy?.putFloat(key, value)
    }

    override fun putBoolean(key: String, value: Boolean?) {
        proxy?.putBoolean(key, value)
    }

    override fun putInt(key: String, value: Int?) {
        proxy?.putInt(key, value)
    }

    override fun putStringSet(key: String, value: Set<String>?) {
        proxy?.putStringSet(key, value)
    }

    override fun putLong(key: String, value: Long?) {
        proxy?.putLong(key, value)
    }

    override fun getLong(key: String, defaultValue: Long): Long {
        return proxy?.getLong(key, defaultValue) ?: defaultValue
    }


    override fun getStringWithDefault(key: String, defaultValue: String): String? {
        // The elvis supplies the default also when the wrapped store itself returns null.
        return proxy?.getStringWithDefault(key, defaultValue) ?: defaultValue
    }

    override fun getFloat(key: String, defaultValue: Float): Float {
        return proxy?.getFloat(key, defaultValue) ?: defaultValue
    }

    override fun remove(key: String): Boolean {
        // False when there is no wrapped store.
        return proxy?.remove(key) ?: return false
    }


}
