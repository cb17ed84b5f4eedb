/*
 * Carries a card's content together with the sending and receiving members, all nullable.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.cydanix.core.common.data.live.DranoLorMember
import com.daltavia.core.common.bean.BaseBean

class BeneCardInfo() : BaseBean() {
  var from: DranoLorMember? = null
  var to: DranoLorMember? = null
  var content: String? = null
}
