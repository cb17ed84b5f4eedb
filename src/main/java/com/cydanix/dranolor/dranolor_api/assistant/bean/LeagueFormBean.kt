package com.cydanix.dranolor.dranolor_api.assistant.bean

import app.util.TimeFormatter as DateUtils2
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.daltavia.core.common.bean.BaseBean
import llil.roleTitles
import java.util.Date

/**
 * 联盟表单的信息
 */
class LeagueFormBean : BaseBean() {

  var row_id: Int? = null
  var title: String? = null
  var content: String? = null
  var images: List<String>? = null
  var target_role: IntArray? = null
  var status: Int? = null
  var user_id: Int? = null
  var publish_at: Long? = null

  /**
   * 将通知对象id转为string
   */
  fun getNotifyUsersStr(): String {
    val sb = StringBuilder()
    // Each role id is looked up in the shared title map; an id with no entry appends "null"
    // instead of being skipped.
    target_role?.forEachIndexed { index, notifyUser ->
      sb.append(roleTitles[notifyUser])
      // A separator goes between names only, so roles [1, 3] give "title1、title3" with no trailing
      // mark.
      if (index < (target_role?.size ?: 0) - 1) {
        sb.append("、")
      }
    }
    return sb.toString()
  }

  /**
   * 将时间戳格式化为时间
   */
  fun getPublishDateStr(): String {
    // publish_at holds seconds, so it is scaled to milliseconds; a missing value formats as the
    // epoch rather than failing.
    return DateUtils2.formatDate(Date((publish_at ?: 0L) * 1000L), "yyyy-MM-dd HH:mm")
  }

  /**
   * 获取对应状态的状态图片
   */
  fun getStatusImgRes() = when (status) {
    1 -> ResourceIds.resId2131231831
    2 -> ResourceIds.resId2131231829
    3 -> ResourceIds.resId2131231830
    else -> ResourceIds.resId2131231831
  }
}
