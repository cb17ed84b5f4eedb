/*
 * On a click that passes the no-double-click guard, asks the room-invite API to cancel the invite
 * for the current live room and reports through EndRequestCallback.
 */
package com.cydanix.dranolor.dranolor_api.pk.view

import android.view.View
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.cydanix.member.common.utils.NoDoubleClickListener
import app.live.room.DranoLorState
import roominvite.FileUtils

class PkEndClickListener : NoDoubleClickListener() {
    override fun onNoDoubleClick(v: View?) {
        val roomInviteApi = FileUtils.getRoomInviteApi()
        val liveRoom: DranoLorRoom? = DranoLorState.getLiveRoom()
        // With no live room, a null id is passed and the call is still made.
        roomInviteApi.cancelInvite(liveRoom?.id, EndRequestCallback.INSTANCE)
    }
}
