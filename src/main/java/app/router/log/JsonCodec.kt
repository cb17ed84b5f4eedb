/*
 * A shared Gson wrapper that encodes objects to JSON and decodes JSON into a given reflective
 * Type.
 */
package app.router.log

import com.google.gson.GsonBuilder

import java.lang.reflect.Type

object JsonCodec {
    val gson = GsonBuilder().create()
    fun toJson(any: Any): String {
        return gson.toJson(any)
    }

    fun <T> fromJson(json: String?, type: Type): T? {
        // Null input yields null, and so does any exception during parsing; its stack trace is
        // printed instead of being rethrown.
        return if (json != null) {
            try {
                gson.fromJson<T>(json, type)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else {
            null
        }
    }
}
