/*
 * Reads the app's own package info with no extra flags to get its version name, and takes the
 * build type from the SDK debug setting, not from how the app was built. Nothing here catches an
 * exception from getPackageInfo, so a failure reaches getCollectData's caller.
 */
package com.daltavia.apm.core.tools.dispatcher.collector

import android.content.Context
import apm.sdk.ApmSdk
import org.json.JSONObject

class PackageManagerCollector : ICollector {

    override fun collect(context: Context, collectData: JSONObject) {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        collectData.put(ICollector.PACKAGE_DATA.PACKAGE_NAME, context.packageName)
        collectData.put(ICollector.PACKAGE_DATA.APP_VERSION_NAME, packageInfo.versionName)
        collectData.put(ICollector.PACKAGE_DATA.BUILD_TYPE, if (ApmSdk.config.debug) "debug" else "release")
    }
}
