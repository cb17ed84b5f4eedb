/*
 * Shows the heart effect only when msg is marked is_friend; a null msg does nothing.
 */
package com.cydanix.dranolor.dranolor_api

import app.scheduling.MainDispatcher
import com.cydanix.dranolor.dranolor_api.bean.DranoLorRoomMsg

internal class DelayedHeartEffectAction(
    private val msg: DranoLorRoomMsg?,
    private val fragment: PublicLiveFragment,
) : () -> Unit {
    override fun invoke() {
        if (msg?.is_friend == true) {
            // Posts a fresh ShowHeartEffectAction with a 500 delay, not immediately.
            MainDispatcher.postDelayed(500L, ShowHeartEffectAction(fragment))
        }
    }
}
