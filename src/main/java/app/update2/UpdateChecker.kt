/*
 * Asynchronous update check that reports success, an optional error and optional AppVersions
 * through a callback.
 */
package app.update2

import com.daltavia.feature.update.bean.AppVersions

interface UpdateChecker {

    fun checkUpdate(
        versionNum: String,
        apiKey: String,
        channelKey: String,
        isUserActive: Boolean,
        abi: String,
        callback: (Boolean, String?, AppVersions?) -> Unit
    )
}
