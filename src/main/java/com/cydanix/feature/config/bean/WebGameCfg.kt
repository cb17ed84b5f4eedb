package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * Both texts are nullable and have no default.
 */
class WebGameCfg : BaseBean() {
  var copy_right_desc: String? = null // 版权说明
  var game_advice_desc: String? = null // 游戏建议说明
}
