/*
 * Base for monitoring records: each instance gets a fresh uuid and creation time. Gson skips these
 * transient fields, so toString emits only the subclass fields as JSON, or an empty string on
 * failure.
 */
package com.daltavia.apm.core.tools.monitor.base

import app.util2.UuidUtil
import com.google.gson.Gson
import org.json.JSONObject

open class BaseData {

    @Transient
    var id = 0
    @Transient
    var uuid = UuidUtil.generateUuid()
    @Transient
    var recordTime = System.currentTimeMillis()
    @Transient
    var exJson: JSONObject? = null

    override fun toString(): String {
        try {
            return Gson().toJson(this).toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }
}
