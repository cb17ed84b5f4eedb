/*
 * Holds a user's basic settings, currently only a nullable no-disturb flag.
 */
package com.cydanix.feature.echo.echo_api.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * @Description 用戶的基礎設置
 */
class UserSetting : BaseBean() {
    var no_disturb: Boolean? = false //新消息免打扰
}
