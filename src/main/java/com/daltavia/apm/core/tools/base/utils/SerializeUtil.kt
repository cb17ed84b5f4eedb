/*
 * Wraps one lazily built Gson instance and org.json helpers that turn JSON text into objects, maps
 * and strings.
 */
package com.daltavia.apm.core.tools.base.utils

import apm.sdk.ApmLogs
import com.google.gson.GsonBuilder
import org.json.JSONException
import org.json.JSONObject

object SerializeUtil {

    private val TAG = SerializeUtil::class.java.simpleName

    private val mapper by lazy {
        GsonBuilder().create()
    }

    fun <T> fromJson(json: String?, type: Class<T>): T? {
        // Null or blank input returns null without calling Gson. Malformed text still throws from
        // Gson.
        return if (!json.isNullOrBlank()) {
             mapper.fromJson(json, type)
            } else {
                null
            }
    }

    fun jsonToMap(jsonObject: JSONObject): Map<String, Any?> {
        val pairs = mutableListOf<Pair<String, Any?>>()
        val f = jsonObject.names()
        return if (f != null) {
            for (i in 0 until f.length()) {
                val key = f[i]?.toString()
                // Values come from opt, so nested JSONObject, JSONArray and JSONObject.NULL values
                // are returned as they are, not converted.
                key?.let { pairs.add(it to jsonObject.opt(it)) }
            }
            pairs.toMap()
        } else {
            mapOf()
        }
    }

    fun newJson(json: String?): JSONObject {
        return if (!json.isNullOrBlank()) {
            // Parse failures are logged and become an empty JSONObject, so this method returns an
            // object instead of throwing on bad text.
            try {
                JSONObject(json)
            } catch (e: JSONException) {
                ApmLogs.logger.e(TAG, "newJson :: parse JSONObject error, json = $json, exp = ${e.message}")
                e.printStackTrace()
                JSONObject()
            }
        } else {
            JSONObject()
        }
    }

    fun toJson(data: Any): String {
        return mapper.toJson(data) ?: ""
    }

}
