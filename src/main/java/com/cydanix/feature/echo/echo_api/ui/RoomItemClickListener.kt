/*
 * Handles a tap on a room list entry. It first reports a click tracking event that carries both
 * ids, using -1 for a missing one. It then opens the live route with a LiveParamsBean, and which
 * id it enters depends on whether the entry carries a positive related id.
 */
package com.cydanix.feature.echo.echo_api.ui

import app.moment.tracking.MomentTracker
import app.router.Router2
import app.router.init
import app.tracking3.TrackEvent
import app.services.ServiceLocator
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.feature.echo.echo_api.adapter.RoomClickListener
import com.cydanix.feature.echo.echo_api.bean.PublicRoomListData

class RoomItemClickListener : RoomClickListener {

    override fun onRoomClick(data: PublicRoomListData?) {
        // 上报点击埋点
        ServiceLocator.getOptional(MomentTracker::class.java)?.track(
            TrackEvent("cydanix_click").put("\$title", "room_list")
                .put("\$element_content", "room_item").put("related_id", data?.ext?.related_id ?: -1)
                .put("room_id", data?.id ?: -1)
        )
        // A null data, ext or related_id counts as 0 and takes the else branch. For example,
        // related_id 0 with id 55 opens room 55 with that entry's room_type.
        if ((data?.ext?.related_id ?: 0) > 0) {
            //房间跳转
            Router2.build3("/friend/live")
                .init("live_params", LiveParamsBean().apply {
                    // The related room is entered instead of the entry's own id, and its pk_id is
                    // passed along; room_type is not set on this path.
                    this.room_id = data?.ext?.related_id
                    this.n_type = 1
                    this.enter_type = "cydanix_tab_list"
                    this.fleet_pk_id = data?.ext?.pk_id
                }).execute()
        } else {
            Router2.build3("/friend/live")
                .init("live_params", LiveParamsBean().apply {
                    this.room_id = data?.id
                    this.n_type = 1
                    this.room_type = data?.room_type
                    this.enter_type = "cydanix_tab_list"
                }).execute()
        }
    }
}
