package com.cydanix.dranolor.dranolor_api.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * @title:折扣优惠类
 */
class DiscountInfo() : BaseBean() {
  //当前汇率
  var rate: Int = 0
  //优惠窗口时长
  var discount_window_s: Long = 0
  //优惠到期时间戳
  var deadline: Long = 0
}
