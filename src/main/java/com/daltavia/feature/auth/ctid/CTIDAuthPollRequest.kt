/*
 * Gson request body sending requestId under the JSON key request_id.
 */
package com.daltavia.feature.auth.ctid

import com.daltavia.core.common.bean.BaseBean
import com.google.gson.annotations.SerializedName as JsonField

class CTIDAuthPollRequest(
    @JsonField("request_id") val requestId: String,
) : BaseBean()
