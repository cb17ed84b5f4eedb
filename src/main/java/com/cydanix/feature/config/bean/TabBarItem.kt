/*
 * Describes one tab: its tag, Android index defaulting to zero, normal and selected icons and text
 * colors, and optional icon padding.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class TabBarItem : BaseBean() {
    var tab_unique_tag: String? = null
    var tab_index_android: Int = 0
    var normal_icon_url: String? = null //原色图
    var normal_text_color: String? = null //原色
    var selected_icon_url: String? = null //选中图
    var selected_text_color: String? = null //选中文字颜色
    var icon_padding_dp:Int? = null
}
