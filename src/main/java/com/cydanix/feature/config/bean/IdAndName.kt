/*
 * All three fields are nullable and stay null until parsed or set.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * 子标签：id 与展示名，selected 记录界面上的选中状态
 */
class IdAndName : BaseBean() {
    var id: Int? = null
    var name: String? = null
    var selected: Boolean? = null
}
