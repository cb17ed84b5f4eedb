package com.cydanix.feature.echo.echo_api.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * 消息列表置顶bean
 */
data class TopEnterBean(
    var game_ty: Int = 0,
    var icon: String? = null,
    var nickname: String? = null,
) : BaseBean()
