/*
 * Result of a match: its source, a unique id, the matched room with its mode, and the members
 * involved.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.core.common.data.member.Member
import com.daltavia.core.common.bean.BaseBean

/**
 * 排麦返回对象
 *
 */
class FindCpMatchResult() : BaseBean() {
  var msgType: String? = null
  var scene_type: String? = null  //本次匹配的来源，0是主动，1是被动
  var unique_id: Int? = null
  var event_source: String? = null  //匹配的结果来源，主动和被动
  var room: CpRoom? = null
  var member: Member? = null
  var members: List<DranoLorMember>? = null

  /**
   * Identifies the matched room by id and mode, both nullable.
   */
  class CpRoom() : BaseBean() {
    var room_id: Int? = null
    var mode: Int? = null
  }
}
