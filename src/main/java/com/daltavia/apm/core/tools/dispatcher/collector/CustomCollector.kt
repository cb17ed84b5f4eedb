/*
 * Serializes the SDK's app-info map to a JSON string under "custom_data", so consumers receive
 * nested text that they must parse again, not an object.
 */
package com.daltavia.apm.core.tools.dispatcher.collector

import android.content.Context
import apm.sdk.ApmSdk
import org.json.JSONObject

class CustomCollector : ICollector {

    override fun collect(context: Context, collectData: JSONObject) {
        val hashMap = ApmSdk.instance.getAppInfo()
        collectData.put(ICollector.CUSTOM_DATA.CUSTOM_DATA_KEY, JSONObject(hashMap as Map<*, *>).toString())
    }
}
