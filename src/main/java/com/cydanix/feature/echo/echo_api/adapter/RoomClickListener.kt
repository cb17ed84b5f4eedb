/*
 * Callback invoked with the tapped room's data, which may be null.
 */
package com.cydanix.feature.echo.echo_api.adapter

import com.cydanix.feature.echo.echo_api.bean.PublicRoomListData

interface RoomClickListener {
    fun onRoomClick(publicRoomListData: PublicRoomListData?)
}
