/*
 * Tracks taken orders against their total and turns the remainder into a progress ratio.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.daltavia.core.common.bean.BaseBean

class ChatCarryAward : BaseBean() {
  //接单总数
  var target_user_total: Int = 0
  //消耗接单总数
  var target_user_cost: Int = 0
  //主播今日领取
  var anchor_receive_today: Int = 0
  var rule_text: String? = null
  //数据源id
  var member_id: String? = null

  fun isUseOut() = target_user_cost >= target_user_total

  /**
   * Returns the unused share: total 10 and cost 4 give 0.6, and a zero total gives 0 instead of
   * dividing by zero.
   */
  fun getProgress(): Float {
    return if (target_user_total == 0) {
      0f
    } else {
      (target_user_total - target_user_cost).toFloat() / target_user_total
    }
  }
}
