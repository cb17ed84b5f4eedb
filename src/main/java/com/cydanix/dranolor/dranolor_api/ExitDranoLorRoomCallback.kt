/*
 * After a room exit, clears the foreground flag and reports the result, with a debug string, to
 * the optional callback.
 */
package com.cydanix.dranolor.dranolor_api

import app.live.room.DranoLorState
import app.scheduling.MainDispatcher

/**
 * 退房完成的回调
 */
internal class ExitDranoLorRoomCallback(
    private val callback: ((Boolean, String) -> Unit)?,
    private val fragment: PublicLiveFragment
) : Function1<Boolean, Unit> {

    override fun invoke(isExitedSuccess: Boolean) {
        DranoLorState.foreground = false
        callback?.invoke(isExitedSuccess, "exitDranoLorRoom::callback::success:$isExitedSuccess")

        // BackRoomId 为 0 时不需要跳回好友房
        if (fragment.backRoomId != null && fragment.backRoomId != 0) {
            // Posted with a delay so that the route back to backRoomId starts after this callback
            // has returned.
            MainDispatcher.postDelayed(50, LiveParamsRequest(fragment))
        }
    }
}
