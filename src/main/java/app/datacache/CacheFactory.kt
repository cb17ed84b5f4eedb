/*
 * Builds a BaseCache whose fetchFromSource forwards to the given lambda, so a persisted cache
 * needs no named subclass; clazz serves as the JSON decoding type.
 */
package app.datacache

import app.network.ApiClient
import app.prefs.KeyValueStore

object CacheFactory {

    fun <T> createCache(
        name: String,
        store: KeyValueStore,
        clazz: Class<T>,
        onFetch: (
            clientType: ApiClient.ClientType,
            callback: (Boolean, String, T?) -> Unit,
        ) -> Unit,
    ): DataCache<T> {
        return object : BaseCache<T>(name, store, clazz) {
            override fun fetchFromSource(
                clientType: ApiClient.ClientType,
                callback: (Boolean, String, T?) -> Unit,
            ) {
                onFetch(clientType, callback)
            }
        }
    }
}
