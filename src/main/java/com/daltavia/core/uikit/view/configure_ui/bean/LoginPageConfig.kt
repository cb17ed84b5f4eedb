package com.daltavia.core.uikit.view.configure_ui.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * @description 登录页面配置
 */
class LoginPageConfig : BaseBean() {

    /**
     * 是否不展示app名称logo
     */
    var no_daltavia_logo: Boolean? = false

    /**
     * 登录页面背景类型
     */
    var login_page: String? = null

    /**
     * 登录协议文字颜色
     */
    var agreement_text_color: String? = null
}
