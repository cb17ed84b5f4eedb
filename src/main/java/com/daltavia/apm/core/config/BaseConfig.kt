/*
 * Shared storage and upload switches, plus upload interval and count defaults, for the monitor
 * configs. toString serializes the whole object with Gson.
 */
package com.daltavia.apm.core.config

import androidx.annotation.Keep
import com.google.gson.Gson

@Keep
abstract class BaseConfig {

    /**
     * 是否收集数据，上传数据
     */
    var enableStorage = true
    var enableUpload = true


    /**
     * 数据上传时间间隔
     */
    var uploadInterval: Long = 2 * 60 * 1000
    var uploadCounts: Int = 50

    override fun toString(): String {
        return Gson().toJson(this)
    }

}
