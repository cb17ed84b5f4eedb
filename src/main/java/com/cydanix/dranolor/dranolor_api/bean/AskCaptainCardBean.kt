/*
 * Result of asking for a captain card: a message type, plus whether asking is shown and its cold
 * time.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * 请求队长卡结果
 */
class AskCaptainCardBean : BaseBean() {
  val msyType: String? = null
  var ask_captain_card: AskCaptainCardInfo? = null

  class AskCaptainCardInfo : BaseBean() {
    var show_ask: Boolean = false
    var cold_time: Int = 0
  }
}
