/*
 * Holds a room, type and target for a request; both ints default to -1.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.daltavia.core.common.bean.BaseBean

class ApplyRequestBean() : BaseBean() {
  var room_id: Int = -1
  var type: Int = -1
  var target_id: String = ""
  var scene: String? = null
}
