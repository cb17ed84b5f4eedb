package com.cydanix.feature.echo.echo_api.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * 一级房间tab
 */
data class RoomTabItem(
  var mode: Int,
  var name: String,
  var selected_icon: String? = "",
  var unselected_icon: String? = "",
  var tab_selected: Boolean,
  var sub_tabs: List<RoomTabItem>?,
  var sub_requires: Int = 0
) : BaseBean()
