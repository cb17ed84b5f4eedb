package com.daltavia.core.uikit.view.configure_ui.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * 页面对应样式配置信息
 */
class ConfigurePageInfo : BaseBean() {

    /**
     * 页面名称
     */
    var page_name: String? = null

    // 按钮样式配置列表
    var buttons: List<ConfigureButtonInfo>? = null

    // 文字样式配置列表
    var texts: List<ConfigureTextInfo>? = null

    // 图片样式配置列表
    var images: List<ConfigureImageInfo>? = null
}
