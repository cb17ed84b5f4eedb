package com.telnolio.playlink.logger

import json.JsonField

import androidx.annotation.Keep

/**
 * Holds the task list found under the response's "data" object.
 */
@Keep
data class DataWrapper(@JsonField("tasks") val tasks: List<LogTaskInfo>)
