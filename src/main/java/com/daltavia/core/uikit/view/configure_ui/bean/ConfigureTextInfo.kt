package com.daltavia.core.uikit.view.configure_ui.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * 文本样式配置信息
 */
class ConfigureTextInfo : BaseBean() {

    /**
     * 背景颜色
     */
    var bgcolor: String? = null
    /**
     * 文字颜色
     */
    var color: String? = null
    /**
     * 字体内容
     */
    var content: String? = null
    /**
     * 字体大小
     */
    var fontSize: String? = null
    /**
     * 文本key，用于匹配对应文本样式
     */
    var key: String? = null
    /**
     * 加粗，默认0
     */
    var bold: String = "0"
}
