/*
 * Holds the upload video switches, a white list of strings and a list of integer id tails, each
 * left null until configured.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class UploadVideoSet : BaseBean() {
  companion object {
    const val TAG: String = "UploadVideoSet"
  }

  /**
   * Every flag here is a nullable Boolean that starts as null, so callers have to handle null
   * apart from false.
   */
  var toggle: Boolean? = null                      // 开关
  var white_list: ArrayList<String>? = null        // 白名单
  var id_tails: ArrayList<Int>? = null             //豁免后两尾   别转象限
  var upload_toggle2: Boolean? = null              // 上传开关
  var member_toggle2: Boolean? = null              // 会员刷卡移出相亲卡旁
  var dialog_toggle2: Boolean? = null              // 获得的话跳转编辑页面
}
