/*
 * Tracking event with a name, two flags, a lazily created JSON property map and a set of keys
 * flagged for encryption. Every put overload returns the event for chaining, ignores null or blank
 * keys, and prints then swallows exceptions, so a failed put leaves the event unchanged. String
 * values must also be non-blank and arrays non-empty, or nothing is written.
 */
package app.tracking3

import java.util.concurrent.CopyOnWriteArraySet
import org.json.JSONArray
import org.json.JSONObject

open class TrackEvent @JvmOverloads constructor(open var name: String?, open var isPreEvent: Boolean = true, open var isNeedUpdateTitle: Boolean = true) {

    /**
     * Created on first read of properties, or replaced by setProperties.
     */
    private var _properties: JSONObject? = null
    private val _encryptProperties: CopyOnWriteArraySet<String> by lazy { CopyOnWriteArraySet() }

    /**
     * 事件明文属性
     */
    open val properties: JSONObject
        get() = _properties
            ?: JSONObject().also {
                // Caches the new object so later reads and puts share one map.
                _properties = it
            }

    /**
     * 事件加密属性
     */
    val encryptProperties: Set<String>
        get() = _encryptProperties

    /**
     * Null keeps the current map; a non-null one replaces it wholesale, dropping earlier puts,
     * while keys already flagged for encryption stay flagged.
     */
    fun setProperties(json: JSONObject?) = apply {
        json?.let {
            _properties = it
        }
    }

    fun put(key: String?, value: String?) = apply {
        try {
            // Blank values are dropped rather than stored; put("a", " ") leaves any existing "a"
            // unchanged.
            if (key.isNullOrBlank() || value.isNullOrBlank()) return@apply
            properties.put(key, value)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun put(key: String?, value: String?, requireDecrypt: Boolean) = apply {
        try {
            if (key.isNullOrBlank() || value.isNullOrBlank()) return@apply
            properties.put(key, value)
            // Flags the key only after its value is stored, and only in this overload;
            // encryptProperties holds keys, not values.
            if (requireDecrypt) _encryptProperties.add(key)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun put(key: String?, value: Boolean) = apply {
        try {
            if (key.isNullOrBlank()) return@apply
            properties.put(key, value)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun put(key: String?, value: Int) = apply {
        try {
            if (key.isNullOrBlank()) return@apply
            properties.put(key, value)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun put(key: String?, value: Long) = apply {
        try {
            if (key.isNullOrBlank()) return@apply
            properties.put(key, value)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun put(key: String?, value: Float) = apply {
        try {
            if (key.isNullOrBlank()) return@apply
            properties.put(key, value)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Android's JSONObject rejects NaN and infinite numbers with an exception, which is caught
     * here, so such a key is not written.
     */
    fun put(key: String?, value: Double) = apply {
        try {
            if (key.isNullOrBlank()) return@apply
            properties.put(key, value)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun put(key: String?, value: JSONArray?) = apply {
        try {
            // Empty arrays are skipped like null ones, so a key never maps to an empty array
            // through this method.
            if (key.isNullOrBlank() || value == null || value.length() <= 0) return@apply
            properties.put(key, value)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
