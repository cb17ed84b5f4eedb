/*
 * Defines a typed key-value store. Subclasses supply the reads and writes for each type, while
 * this base adds an untyped put that dispatches on the runtime type and get overloads picked by
 * the type of the default. Callers can hold one store and switch the backend behind it.
 */
package app.prefs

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
     * Defaults declared on these abstract methods also serve every override, since Kotlin does not
     * let an override restate them.
     */
    abstract fun getLong(key: String, defaultValue: Long = 0): Long

    /**
     * The result is nullable; getString(key, defaultValue) turns a null back into the default.
     */
    abstract fun getStringWithDefault(key: String, defaultValue: String): String?

    fun getString(key: String, defaultValue: String): String = getStringWithDefault(key, defaultValue) ?: defaultValue

    abstract fun getFloat(key: String, defaultValue: Float): Float
    abstract fun remove(key: String): Boolean

    /** Stores the value with the put method of its type; null removes the key. */
    fun put(key: String, value: Any?) {
        // A Double such as 1.5 matches none of the typed branches, so the else branch stores the
        // text "1.5". A Set of Ints such as {1, 2} is stored as the string set {"1", "2"}, keeping
        // the set's iteration order.
        when (value) {
            null -> remove(key)
            is String -> putString(key, value)
            is Boolean -> putBoolean(key, value)
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is Float -> putFloat(key, value)
            is Set<*> -> putStringSet(key, value.mapTo(LinkedHashSet()) { it.toString() })
            else -> putString(key, value.toString())
        }
    }

    /** put under the other name the callers write. */
    fun putValue(key: String, value: Any?) = put(key, value)

    /** Reads with the get method of the default's type. */
    fun get(key: String): String? = getString(key)
    /**
     * The overload is chosen at compile time from the type of the default: get(key, 0) reads an
     * Int, while get(key, 0L) reads a Long.
     */
    fun get(key: String, defaultValue: Int): Int = getInt(key, defaultValue)
    fun get(key: String, defaultValue: Long): Long = getLong(key, defaultValue)
    fun get(key: String, defaultValue: Boolean): Boolean = getBoolean(key, defaultValue)
    fun get(key: String, defaultValue: String): String = getString(key, defaultValue)

}
