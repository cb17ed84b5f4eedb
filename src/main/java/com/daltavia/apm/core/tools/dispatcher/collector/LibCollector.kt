/*
 * Writes three top-level fields into collectData: the build's commit id as "lib_version", its code
 * tag as "lib_version_name", and the constant "android" as "platform".
 */
package com.daltavia.apm.core.tools.dispatcher.collector

import android.content.Context

import lib.apm.build.config.ApmBuildConfig

import org.json.JSONException
import org.json.JSONObject

class LibCollector : ICollector {
    @Throws(JSONException::class)
    override fun collect(context: Context, collectData: JSONObject) {
        val libInfo = ApmBuildConfig.INSTANCE
        collectData.put("lib_version", libInfo.getCommitId())
        collectData.put("lib_version_name", libInfo.getCodeTag())
        collectData.put("platform","android")
    }
}
