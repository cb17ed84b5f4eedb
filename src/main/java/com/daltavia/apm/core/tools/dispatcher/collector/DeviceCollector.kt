/*
 * Writes the hardware id from DeviceUtil plus model, brand and OS release from android.os.Build,
 * using literal keys that match the names in ICollector.DEVICE_DATA.
 */
package com.daltavia.apm.core.tools.dispatcher.collector

import android.content.Context
import android.os.Build
import com.daltavia.base.common.utils.DeviceUtil
import org.json.JSONObject

class DeviceCollector : ICollector {
    override fun collect(context: Context, collectData: JSONObject) {
        collectData.put("device_id", DeviceUtil.getHwUuid(context))
        collectData.put("model", Build.MODEL)
        collectData.put("brand", Build.BRAND)
        collectData.put("os_version", Build.VERSION.RELEASE)
    }
}
