/*
 * One selectable option text with its selected flag, unselected by default.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.daltavia.core.common.bean.BaseBean

data class ConveneOption(
  var option: String? = null,
  var selected: Boolean = false
) :
  BaseBean()
