/*
 * Converts between JSON text, org.json objects, maps and typed objects through one shared Gson
 * instance, returning null or "{}" instead of throwing when parsing or serialization fails.
 */
package app.util

import app.logging4.LogChannels
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.json.JSONObject
import java.lang.reflect.Type

object JsonUtils {
    val instance: JsonUtils get() = this
    val TAG = javaClass.simpleName
    /**
     * Every Gson call here writes and parses dates as year-month-day hour:minute:second text.
     */
    private val gson: Gson = GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create()

    fun jsonToMap(jsonObject: JSONObject?): Map<String, Any?> {
        if (jsonObject == null) return emptyMap()
        val map = HashMap<String, Any?>()
        val keys = jsonObject.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            // Values are stored exactly as opt returns them, so nested objects and arrays stay
            // JSONObject or JSONArray and are not turned into maps.
            val value = jsonObject.opt(key)
            map[key] = value
        }
        return map
    }

    fun <T> fromJson(json: String?, type: Type): T? {
        return try {
            // Unlike the Class overload below, this overload logs the failing type and the whole
            // input before returning null.
            gson.fromJson(json, type)
        } catch (e: Exception) {
            LogChannels.common.e(TAG, "fromJson :: error : " + "exp = " + e.message + ", " + "type = " + type + ", json = " + json)
            e.printStackTrace(System.err)
            null
        }
    }

    fun <T> fromJson(json: String?, classOfT: Class<T>): T? {
        return try {
            gson.fromJson(json, classOfT)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun toJson(`object`: Any?): String {
        return try {
            // Gson writes a null input as the text null, so "{}" is returned only when
            // serialization throws.
            gson.toJson(`object`)
        } catch (e: Exception) {
            e.printStackTrace()
            "{}"
        } ?: "{}"
    }

    fun toJsonObject(json: String?): JSONObject? {
        var jsonObject: JSONObject? = null
        if (json != null) {
            try {
                jsonObject = JSONObject(json)
            } catch (e: Exception) {
                LogChannels.common.e(TAG, "toJsonObject :: error : " + "exp " + e.message + ", json = " + json)
                e.printStackTrace(System.err)
            }
        }
        return jsonObject
    }
}
