/*
 * When a popup menu item is tapped, this asks the server to select that category for the current
 * room and routes the outcome through MenuItemRequestBlock.
 */
package com.cydanix.dranolor.dranolor_api.view.grabmusic

import com.cydanix.dranolor.dranolor_api.bean.grab.GrabCate
import com.cydanix.dranolor.dranolor_api.view.grabmusic.adapter.PopupMenuListAdapter
import lib.core.network.api.request.ApiExecutor
import lib.core.utils.service.manager.ServiceManager
import lib.live.feature.room.api.GrabApi
import lib.live.feature.room.manager.RoomProvider

class MenuItemClickListener(val block: SetOnListenerBlock) : PopupMenuListAdapter.OnItemClickListener {

    override fun onItemClick(position: Int, cate: GrabCate?) {
        // The room id and the category id may each be null and are passed on as they are.
        val grabApi = ServiceManager.instance.get(GrabApi::class.java)
        ApiExecutor.execute(
            grabApi.selectCate(RoomProvider.instance.currentRoom()?.id, cate?.id),
            block = MenuItemRequestBlock(this, cate)
        )
    }

}
