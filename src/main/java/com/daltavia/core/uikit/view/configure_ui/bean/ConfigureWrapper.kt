package com.daltavia.core.uikit.view.configure_ui.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * 动态样式配置包装类
 */
class ConfigureWrapper : BaseBean() {

    // 动态样式配置列表
    var result: List<ConfigurePageInfo>? = null
}
