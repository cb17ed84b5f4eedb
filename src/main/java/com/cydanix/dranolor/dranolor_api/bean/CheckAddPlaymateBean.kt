package com.cydanix.dranolor.dranolor_api.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * 用于检查 是否拥有 或者是否需要购买 优质玩伴
 * {
 *   "original_gold": 元宝预设价格，当has_right=true时，该字段表示续费价格
 *   "discount_gold": 优惠价格
 *   "has_right": 是否拥有权限
 */
class CheckAddPlaymateBean() : BaseBean() {
  /**
   * Defaults of 0 and false apply when fields are absent, but explicit nulls can still arrive.
   */
  var original_gold: Int? = 0
  var discount_gold: Int? = 0
  var has_right: Boolean? = false
}
