package com.cydanix.dranolor.dranolor_api.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * 加油点点唱结果
 */
class EncourageKtvResult : BaseBean() {
  /**
   * 剩余次数
   */
  var free_count: Int = 0
}
