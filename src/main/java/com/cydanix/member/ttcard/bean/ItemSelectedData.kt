/*
 * Plain bean pairing a list position with optional text content.
 */
package com.cydanix.member.ttcard.bean

import com.daltavia.core.common.bean.BaseBean

class ItemSelectedData : BaseBean() {
  var position: Int = 0
  var content: String? = null
}
