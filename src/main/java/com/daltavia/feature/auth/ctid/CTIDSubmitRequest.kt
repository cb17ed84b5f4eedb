/*
 * CTID submission body; each field is a non-null constructor parameter serialized by Gson under
 * the snake_case key in its annotation, with app_id and source as numbers and the rest as strings.
 */
package com.daltavia.feature.auth.ctid

import com.daltavia.core.common.bean.BaseBean
import com.google.gson.annotations.SerializedName as JsonField

class CTIDSubmitRequest(
    @JsonField("app_id") val appId: Int,
    @JsonField("auth_type") val authType: String,
    @JsonField("mode") val mode: String,
    @JsonField("source") val source: Int,
    @JsonField("id_card_auth_data") val idCardAuthData: String,
    @JsonField("cert_pwd_data") val certPwdData: String,
    @JsonField("photo_data") val photoData: String,
    @JsonField("expect_data") val expectData: String,
    @JsonField("cert") val cert: String,
) : BaseBean()
