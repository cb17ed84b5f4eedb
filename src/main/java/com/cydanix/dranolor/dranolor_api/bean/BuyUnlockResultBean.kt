package com.cydanix.dranolor.dranolor_api.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * @title: 车房解锁购买
 */
class BuyUnlockResultBean() : BaseBean() {
  //本轮剩余次数，小于等于0则重新显示解锁选项
  var can_used: Int = 0
}
