package com.daltavia.core.uikit.view.configure_ui.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * 图片样式配置信息
 */
class ConfigureImageInfo : BaseBean() {

    /**
     * 激活状态图片
     */
    var activeImage: String? = null
    /**
     * 日常状态图片
     */
    var normalImage: String? = null
    /**
     * 图片key，用于匹配对应图片样式
     */
    var key: String? = null
    /**
     * 图片宽
     */
    var width: String? = null
    /**
     * 图片高
     */
    var height: String? = null
}
