/*
 * Reports whether the location permission was last requested more than two days ago. It reads the
 * request time from store and, when one is found there, moves it to notClearStore.
 */
package perm.location

import app.storage4.KvStoreManager
import app.logging3.LoggerProvider
import java.util.concurrent.TimeUnit

/**
 * 地址定位权限迁移
 * 从 user 数据区迁移到 app 数据区
 */
object LocationPermissionMigration {
    private val TAG = LocationPermissionMigration::class.java.simpleName
    /**
     * Getters, so each access reads KvStoreManager's current store.
     */
    private val store
        get() = KvStoreManager.store
    private val nokv
        get() = KvStoreManager.notClearStore

    fun isLocationPermissionLimited(): Boolean {
        var locationLastTimeStamp = store.getLong(
            "perf_permission_location_last_request_time",
            0L
        )
        if (locationLastTimeStamp > 0) {
            LoggerProvider.getLogger().v(
                TAG,
                "isLocationPermissionLimited :: migrate pref from user to app : last timestamp = $locationLastTimeStamp"
            )
            nokv.putLong("perf_permission_location_last_request_time", locationLastTimeStamp)
            // Zeroing the old entry makes later calls take the else branch and read notClearStore.
            store.putLong("perf_permission_location_last_request_time", 0)
        } else {
            locationLastTimeStamp = nokv.getLong(
                "perf_permission_location_last_request_time",
                0L
            )
            LoggerProvider.getLogger().v(
                TAG,
                "isLocationPermissionLimited :: no old data found : last timestamp = $locationLastTimeStamp"
            )
        }
        val currentTimeStamp = System.currentTimeMillis()
        val differentialTime = currentTimeStamp - locationLastTimeStamp
        val twoDays = TimeUnit.DAYS.toMillis(2)//两天的毫秒数时间
        // The test is strictly greater: a last request 3 days ago gives 259,200,000 ms >
        // 172,800,000, which is true. With no timestamp stored, the difference is the whole epoch
        // time, also true.
        return differentialTime > twoDays
    }

}
