/*
 * Extends EventTracker with a distinct id, a DataStore profile, identify, login and logout calls,
 * and profile updates through a DataStore receiver block.
 */
package app.moment.tracking

import app.datastore.DataStore
import gift.plugin.EventTracker

interface MomentTracker: EventTracker {
    fun getDistinctId(): String
    fun getProfile(): DataStore
    fun identify(id: String)
    fun login(id: String)
    fun logout()
    fun updateDataStore(
        isOverWrite: Boolean = true,
        dataStoreHandler: DataStore.() -> Unit
    )

}
