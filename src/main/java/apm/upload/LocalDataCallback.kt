/*
 * Callback that delivers loaded local data entities along with a success flag.
 */
package apm.upload

import com.daltavia.apm.core.tools.dispatcher.storage.entity.LocalDataEntity

interface LocalDataCallback {
    fun onLocalDataLoaded(success: Boolean, localDataList: List<LocalDataEntity>?)
}
