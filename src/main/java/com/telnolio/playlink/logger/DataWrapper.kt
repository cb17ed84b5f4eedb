/*
 * Gson maps the JSON "tasks" array onto this list.
 */
package com.telnolio.playlink.logger

import com.google.gson.annotations.SerializedName as JsonField

import androidx.annotation.Keep

@Keep
data class DataWrapper(@JsonField("tasks") val tasks: List<LogTaskInfo>)
