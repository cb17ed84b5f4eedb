/*
 * One evaluation entry with an id, text and selection flag.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.daltavia.core.common.bean.BaseBean

class EvaluateBean() : BaseBean() {
  var selected: Boolean = false
  var id: Int = 0
  var evaluate: String? = null
}
