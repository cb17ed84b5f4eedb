package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

// 一个全局关闭 嘤嘤语音聊天室的开关
class VisbleAllBean : BaseBean() {
  /**
   * 0 关闭 1开启
   */
  var open: Int = 0
}
