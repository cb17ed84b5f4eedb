/*
 * Holds a toggle, a white list and integer id tails, stored in arrays rather than lists.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class VideoListAB : BaseBean() {
  companion object {
    const val TAG: String = "VideoListAB"
  }

  /**
   * Starts as false, not null, so an unset toggle reads as off.
   */
  var toggle: Boolean? = false            // 开关
  var white_list: Array<String>? = null   // 白名单
  var id_tails: Array<Int>? = null        //豁免后两尾
}
