/*
 * Mutable tab data: a title, a selected flag and badge text, changed in place.
 */
package com.daltavia.core.uikit.bean

import com.daltavia.core.common.bean.BaseBean

class UikitTabItem : BaseBean() {
    var name: String? = null // 标题
    var tab_selected: Boolean = false // 是否被选中
    var dot_text: String? = null // 角标
}
