/*
 * Describes one tag with a parent id, display data and several selection flags; every field
 * carries @JvmField, so Java reads it directly with no getter.
 */
package com.cydanix.core.common.data.member

import com.daltavia.core.common.bean.BaseBean

/**
 * 标签实体类
 */
open class Tag : BaseBean() {
    @JvmField
    var id: String? = null//id
    @JvmField
    var selected = false//是否选中
    @JvmField
    var isNewSelected = false//是否是新选中的标签
    @JvmField
    var is_same = false
    @JvmField
    var pid: String? = null//父标签id
    @JvmField
    var name: String? = null//名字
    @JvmField
    var icon: String? = null//icon
    @JvmField
    var user_defined: Int = 0//是否是用户自定义标签 0：不用户自定义  1：用户自定义

    // 标签高亮，默认开启
    @JvmField
    var isHighLight: Boolean = true
    @JvmField
    var isChecked = false

    /**
     * Prints only id, name, is_same and selected, so the other flags never show up in logs.
     */
    override fun toString(): String {
        return "id = $id   name = $name   is_same = $is_same    selected = $selected"
    }
}
