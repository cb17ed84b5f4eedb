/*
 * Response bean with one optional umid string, null when the field is absent.
 */
package com.obrovan.rs.device.repo.bean

import androidx.annotation.Keep

@Keep
data class DeviceTokenResp(
    val umid: String? = null,
)
