/*
 * Holds two strings, each with a non-null default value.
 */
package com.cydanix.feature.config.bean

import com.google.gson.annotations.SerializedName as JsonField

import androidx.annotation.Keep

import com.daltavia.core.common.bean.BaseBean

@Keep
class QuaneLiaCfg : BaseBean() {
    /**
     * Gson maps the JSON keys app_channel and app_id onto these camel-case properties.
     */
    @JsonField("app_channel")
    var appChannel: String = "sample_channel"

    @JsonField("app_id")
    var appId: String = "YOUR_APP_ID"
}
