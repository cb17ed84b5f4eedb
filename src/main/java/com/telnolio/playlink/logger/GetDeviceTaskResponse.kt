/*
 * Top-level Gson reply to a device task query; data is nullable, so callers must handle a missing
 * payload.
 */
package com.telnolio.playlink.logger

import com.google.gson.annotations.SerializedName as JsonField

import androidx.annotation.Keep

@Keep
data class GetDeviceTaskResponse(
    @JsonField("data") val data: DataWrapper?,
    @JsonField("ret_code") val retCode: Int = 0,
    @JsonField("ret_msg") val retMsg: String = ""
)
