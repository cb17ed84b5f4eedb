/*
 * Data bean grouping a list of Tag entries under a display name and type.
 */
package com.cydanix.feature.echo.echo_api.bean

import com.daltavia.core.common.bean.BaseBean

data class SubTag(
    var e_type: String?,
    var multi_num: Int?,//可选标签数
    var show_name: String?,
    var tags: List<Tag>?) :BaseBean()
