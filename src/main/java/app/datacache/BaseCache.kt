/*
 * Keeps one value of type T in memory, backed by its JSON form stored under key in a
 * KeyValueStore. get fills memory from storage on first use, and refresh asks the subclass's
 * fetchFromSource for new data. Only a successful, non-null fetch writes storage and memory; in
 * every other case the callback receives whatever is already in memory.
 */
package app.datacache

import app.config6.getLogger
import app.network.ApiClient
import app.prefs.KeyValueStore
import app.util.JsonUtils
import java.lang.reflect.Type

abstract class BaseCache<T>(
    private val key: String,
    private val store: KeyValueStore,
    private val type: Type,
) : DataCache<T> {
    /**
     * Null means not loaded yet, so get tries storage again on each call while it stays null.
     */
    private var value: T? = null
    /**
     * Class name plus key, used as the log tag.
     */
    private val label = this.javaClass.simpleName + "($key)"

    override fun get(): T {
        // Loads the stored JSON on first access
        if (value == null) {
            getLogger().i(label, "get :: invalidate from storage")
            val cache = store.getString(key)
            value = JsonUtils.fromJson(cache, type)
        }
        // The cast is unchecked, so a null value can reach the caller unnoticed.
        @Suppress("UNCHECKED_CAST")
        return value as T
    }

    override fun refresh(clientType: ApiClient.ClientType, callback: ((T?) -> Unit)?) {
        fetchFromSource(clientType) { success, error, data ->
            if (success) {
                if (data != null) {
                    // Storage is written first, so later loads find the new data.
                    store.putString(key, JsonUtils.toJson(data))
                    getLogger().v(label, "refresh :: success :")
                    value = data
                    callback?.invoke(data)
                } else {
                    getLogger().w(
                        label,
                        "refresh :: success : data is null, using cache(available=${value != null})"
                    )
                    // refresh never reads storage, so this is null unless get or an earlier
                    // refresh filled memory.
                    callback?.invoke(value)
                }
            } else {
                getLogger().e(
                    label,
                    "refresh :: failed, using cache(available=${value != null}) : error = $error"
                )
                callback?.invoke(value)
            }
        }
    }


    // Loads fresh data and reports (success, error, data) through the callback
    abstract fun fetchFromSource(
        clientType: ApiClient.ClientType,
        callback: (Boolean, String, T?) -> Unit,
    )
}
