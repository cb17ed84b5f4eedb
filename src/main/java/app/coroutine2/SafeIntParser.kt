/*
 * Parses strings to Int, falling back to a default (0 for parseInt) for nullish, non-numeric or
 * out-of-range input.
 */
package app.coroutine2

import app.text.isNullish

object SafeIntParser {

    @JvmStatic
    fun parseIntOr(input: String?, defaultValue : Int) : Int {
        if (input.isNullish()) {
            return defaultValue
        }
        return try {
            // toIntOrNull returns null instead of throwing, so "12a" and "99999999999" both yield
            // defaultValue.
            input?.toIntOrNull() ?: defaultValue
        } catch (e: Exception) {
            e.printStackTrace()
            defaultValue
        }
    }

    @JvmStatic
    fun parseInt(input: String?) : Int {
        return parseIntOr(input, 0)
    }
}
