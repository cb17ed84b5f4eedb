/*
 * One room entry as a data class; all nine properties are nullable, and only lock_state has a
 * default, false.
 */
package com.cydanix.feature.echo.echo_api.bean

import com.daltavia.core.common.bean.BaseBean

data class ListBean(
        var ext: Ext?,
        var id: Int?,
        var pretty_id: Int?,
        var room_type: Int?,
        var status: Int?,
        var title_theme: String?,
        var live_count: Int?,
        var lock_state: Boolean? = false,
        var background_url: String?//背景图
) : BaseBean()
