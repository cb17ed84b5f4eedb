/*
 * When enabled is true, this fetches the category list for the current room, passing the fixed
 * argument "0", and handles the reply through ToggleRequestBlock.
 */
package com.cydanix.dranolor.dranolor_api.view.grabmusic

import lib.core.network.api.request.ApiExecutor
import lib.core.utils.service.manager.ServiceManager
import lib.live.feature.room.api.GrabApi
import lib.live.feature.room.manager.RoomProvider

object ToggleBlock : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        // A false value sends no request and cancels nothing.
        if (enabled) {
            ApiExecutor.execute(
                    ServiceManager.instance.get(
                            GrabApi::class.java
                    ).getCates(
                            RoomProvider.instance.currentRoom()?.id,
                            "0"
                    ),
                    block = ToggleRequestBlock
            )
        }
    }
}
