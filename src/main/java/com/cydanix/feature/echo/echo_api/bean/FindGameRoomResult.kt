/*
 * Wraps a single found game room, which is null by default.
 */
package com.cydanix.feature.echo.echo_api.bean

import com.daltavia.core.common.bean.BaseBean

class FindGameRoomResult : BaseBean() {
    var room: GameRoomInfo? = null
}
