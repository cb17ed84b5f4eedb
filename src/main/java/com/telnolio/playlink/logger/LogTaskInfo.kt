/*
 * Gson model of one device log task; every field has a default, so Kotlin emits a no-arg
 * constructor and fields absent from the JSON keep their defaults.
 */
package com.telnolio.playlink.logger

import com.google.gson.annotations.SerializedName as JsonField

import androidx.annotation.Keep

@Keep
data class LogTaskInfo(
    @JsonField("task_id") val taskId:Int = 0,
    @JsonField("device_id") val deviceId:String = "",
    @JsonField("start_time") val startTime:Long = 0,
    @JsonField("end_time") val endTime:Long = 0,
    @JsonField("submit_time") val submitTime:Long = 0,
    @JsonField("expire_time") val expireTime:Long = 0,
    @JsonField("status") val status:Int = 0,

    @JsonField("log_urls") val logUrls:MutableList<String>? = null
)
