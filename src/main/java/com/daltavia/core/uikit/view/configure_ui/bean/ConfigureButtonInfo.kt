package com.daltavia.core.uikit.view.configure_ui.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * 按钮样式配置信息
 */
class ConfigureButtonInfo : BaseBean() {

    /**
     * 按钮颜色
     */
    var bgcolor: String? = null

    /**
     * 文字颜色
     */
    var color: String? = null

    /**
     * 按钮内容
     */
    var content: String? = null

    /**
     * 按钮key，用于匹配对应按钮样式
     */
    var key: String? = null
}
