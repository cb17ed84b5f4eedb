/*
 * Captain card response: an ok flag and a cold time read from the in_cold_time key.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.google.gson.annotations.SerializedName as JsonField
import com.daltavia.core.common.bean.BaseBean

/**
 * 队长卡请求响应
 */
class CaptainCardResponseBean : BaseBean() {
  val ok: Boolean = false

  @JsonField("in_cold_time")
  val inColdTime: Int = 0
}
