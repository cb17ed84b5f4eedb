package app.prefs

/**
 * Common contract for the named stores. In the implementations shown, passing null to a put method
 * removes the key, and reads fall back to the default when the backend is unavailable.
 */
abstract class KeyValueStore(val name: String) {

    abstract fun putString(key: String, value: String?)

    abstract fun getStringSetWithDefault(key: String, defaultValue: Set<String>): Set<String>

    abstract fun getInt(key: String, defaultValue: Int = 0): Int

    abstract fun getBoolean(key: String, defaultValue: Boolean = false): Boolean

    abstract fun getStringSet(key: String): Set<String>?

    abstract fun clear()

    abstract fun getString(key: String): String?

    abstract fun putFloat(key: String, value: Float?)

    abstract fun putBoolean(key: String, value: Boolean?)

    abstract fun putInt(key: String, value: Int?)

    abstract fun putStringSet(key: String, value: Set<String>?)

    abstract fun putLong(key: String, value: Long?)

    /**
     * Getters with a default parameter keep it when overridden, so callers may omit it. For
     * example, getLong("k") returns 0 for a missing key.
     */
    abstract fun getLong(key: String, defaultValue: Long = 0): Long

    abstract fun getStringWithDefault(key: String, defaultValue: String): String?

    fun getString(key: String, defaultValue: String): String = getStringWithDefault(key, defaultValue) ?: defaultValue

    abstract fun getFloat(key: String, defaultValue: Float): Float
    abstract fun remove(key: String): Boolean

}
