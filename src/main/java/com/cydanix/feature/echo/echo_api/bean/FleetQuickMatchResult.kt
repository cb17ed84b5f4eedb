/*
 * Holds the fleet room list from a quick match as a read-only nullable property.
 */
package com.cydanix.feature.echo.echo_api.bean

import com.daltavia.core.common.bean.BaseBean

class FleetQuickMatchResult : BaseBean() {
    // 车队房间列表
    val room_list: List<FleetRoom>? = null
}
