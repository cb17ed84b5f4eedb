/*
 * Result of a first-pay ask: a message type and a nested gift id and member id.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * 请求首充结果
 */
class AskFirstPayBean : BaseBean() {
  val msgType: String? = null
  val ask_first_pay: AskFirstPayInfo? = null

  class AskFirstPayInfo : BaseBean() {
    val gift_id: Int = 0
    val member_id: String? = null
  }
}
