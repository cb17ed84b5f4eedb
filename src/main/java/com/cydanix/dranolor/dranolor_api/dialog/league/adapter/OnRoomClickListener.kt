/*
 * Declares the callback that receives the room a user tapped.
 */
package com.cydanix.dranolor.dranolor_api.dialog.league.adapter

import com.cydanix.core.common.data.live.PublicRoomListData

interface OnRoomClickListener {
    fun onRoomClick(data: PublicRoomListData)
}
