/*
 * Holds channel settings for the login page and the user config. Every field is nullable and
 * starts as null, so callers must handle missing sections.
 */
package com.daltavia.core.uikit.view.configure_ui.bean

import androidx.annotation.Keep
import com.daltavia.core.common.bean.BaseBean

/**
 * @description 渠道配置信息
 */
@Keep
class ChannelConfigInfo : BaseBean() {

    class LoginPage : BaseBean() {
        /* 登录背景图片 */
        var login_bg_image: String? = null

        /* 是否滑动轮播 */
        var is_slide: String? = null
    }

    /* 登录页面信息 */
    var login_page: LoginPage? = null

    class UserConfig() : BaseBean() {

        var age_area: Int? = null
    }

    /* 用户配置信息 */
    var user_config: UserConfig? = null
}
