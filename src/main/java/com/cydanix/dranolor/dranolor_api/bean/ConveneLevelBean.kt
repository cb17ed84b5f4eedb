package com.cydanix.dranolor.dranolor_api.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * @title: 梦幻娃娃参与门槛
 */
data class ConveneLevelBean(
  var level: String,
  var selected: Boolean
) :
  BaseBean()
