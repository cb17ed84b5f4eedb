/*
 * Copies every entry of the SDK's extra-info map into collectData as a top-level key, replacing
 * any key of the same name already present.
 */
package com.daltavia.apm.core.tools.dispatcher.collector

import android.content.Context
import apm.sdk.ApmSdk
import org.json.JSONObject

class CommonCollector : ICollector {

    override fun collect(context: Context, collectData: JSONObject) {
        val hashMap = ApmSdk.instance.getExtraInfo()
        hashMap.keys.forEach { item ->
            collectData.put(item, hashMap[item])
        }
    }
}
