/*
 * Resets the view-model state for the fragment's room, then calls removeRoomEnterTime with 1.
 */
package com.cydanix.dranolor.dranolor_api

import dranolor.room2.RoomEnterTimeCache

internal class ClearRoomEnterAction(private val fragment: PublicLiveFragment) : () -> Unit {
    override fun invoke() {
        fragment.mViewModel?.resetState(fragment.roomId)
        RoomEnterTimeCache.removeRoomEnterTime(1)
    }
}
