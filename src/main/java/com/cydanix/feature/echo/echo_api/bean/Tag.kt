package com.cydanix.feature.echo.echo_api.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * 二级标签 - 单个标签
 */
data class Tag(
    var id :Int?,
    var name :String?) :BaseBean()
