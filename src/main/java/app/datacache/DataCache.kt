/*
 * Contract: get returns the value; refresh reloads it, optionally reporting.
 */
package app.datacache

import app.network.ApiClient

interface DataCache<T> {
    fun get(): T
    fun refresh(
        clientType: ApiClient.ClientType = ApiClient.ClientType.BASIC,
        callback: ((T?) -> Unit)? = null
    )

}
