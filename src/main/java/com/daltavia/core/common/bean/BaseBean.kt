/*
 * Serializable base whose toString renders JSON, printing the stack trace and returning an empty
 * string on failure.
 */
package com.daltavia.core.common.bean

import app.util.JsonUtils
import java.io.Serializable

open class BaseBean : Serializable {
    override fun toString(): String {
        return try {
            JsonUtils.toJson(this)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}
