/*
 * Backs the store with an MMKV instance opened by the store name in multi-process mode, created on
 * first use and kept in a field for later calls. Each read falls back to the caller's default, and
 * each write with a null value removes the key. While no instance is available, reads return
 * defaults and writes do nothing.
 */
package app.prefs

import com.tencent.mmkv.MMKV

class MmkvStore(private val storeName: String) : KeyValueStore(storeName) {

    /**
     * Null until the first getMmkv call opens it.
     */
    private var mmkv: MMKV? = null

    override fun putString(key: String, value: String?) {
        value?.let {
            // The run branch removes the key when the put call yields null. A null value skips
            // this block and reaches the remove below.
            getMmkv()?.putString(key, value) ?: run {
                getMmkv()?.remove(key)
            }
            return
        }

        getMmkv()?.remove(key)
    }

    override fun getStringSetWithDefault(key: String, defaultValue: Set<String>): Set<String> {
        return getMmkv()?.getStringSet(key, defaultValue) ?: defaultValue
    }

    override fun getInt(key: String, defaultValue: Int): Int {
        return getMmkv()?.getInt(key, defaultValue) ?: defaultValue
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return getMmkv()?.getBoolean(key, defaultValue) ?: defaultValue
    }

    override fun getStringSet(key: String): Set<String>? {
        return getMmkv()?.getStringSet(key, null)
    }

    override fun clear() {
        getMmkv()?.clear()
    }

    override fun getString(key: String): String? {
        return getMmkv()?.getString(key, null)
    }

    override fun putFloat(key: String, value: Float?) {
        value?.let {
            getMmkv()?.putFloat(key, it) ?: run {
                getMmkv()?.remove(key)
            }
            return
        }

        getMmkv()?.remove(key)
    }

    override fun putBoolean(key: String, value: Boolean?) {
        value?.let {
            getMmkv()?.putBoolean(key, it) ?: run {
                getMmkv()?.remove(key)
            }
            return
        }

        getMmkv()?.remove(key)
    }

    override fun putInt(key: String, value: Int?) {
        value?.let {
            getMmkv()?.putInt(key, it) ?: run {
                getMmkv()?.remove(key)

            }
            return
        }

        getMmkv()?.remove(key)
    }

    override fun putStringSet(key: String, value: Set<String>?) {
        value?.let {
            getMmkv()?.putStringSet(key, it) ?: run {
                getMmkv()?.remove(key)

            }
            return
        }

        getMmkv()?.remove(key)
    }

    override fun putLong(key: String, value: Long?) {
        value?.let {
            getMmkv()?.putLong(key, it) ?: run {
                getMmkv()?.remove(key)
            }
            return
        }

        getMmkv()?.remove(key)
    }

    override fun getLong(key: String, defaultValue: Long): Long {
        return getMmkv()?.getLong(key, defaultValue) ?: defaultValue
    }


    /**
     * The elvis turns a null from MMKV into the default, so this override never returns null.
     */
    override fun getStringWithDefault(key: String, defaultValue: String): String? {
        return getMmkv()?.getString(key, defaultValue) ?: defaultValue
    }


    // Opens the MMKV instance lazily on first access.
    private fun getMmkv(): MMKV? {
        // If opening leaves the field null, the next call tries again rather than keeping the
        // failure.
        if (mmkv == null) {
            openMmkv()
        }
        return mmkv
    }

    private fun openMmkv() {
        // The instance is looked up by storeName, so two MmkvStore objects with the same name
        // reach the same data, which ProxyStore.clear relies on when it builds a fresh one.
        mmkv = MMKV.mmkvWithID(storeName, MMKV.MULTI_PROCESS_MODE)
    }

    override fun getFloat(key: String, defaultValue: Float): Float {
        return getMmkv()?.getFloat(key, defaultValue) ?: defaultValue
    }

    override fun remove(key: String): Boolean {
        // True means the remove call returned a non-null value. With no instance the result is
        // false, and it does not report whether the key existed.
        return getMmkv()?.remove(key) != null
    }

}
