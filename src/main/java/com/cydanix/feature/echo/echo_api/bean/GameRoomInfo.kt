package com.cydanix.feature.echo.echo_api.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * File: GameRoomInfo
 * Description: 游戏房间信息
 */
class GameRoomInfo : BaseBean() {
    /**
     * 房间ID
     */
    var id: Int? = null

    /**
     * 房间类型
     */
    var room_type: Int? = null
}
