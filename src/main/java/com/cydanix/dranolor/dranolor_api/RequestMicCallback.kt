/*
 * When invoked, sends a mic request for the given member in the current room, whatever value
 * result holds.
 */
package com.cydanix.dranolor.dranolor_api

import com.cydanix.core.common.data.live.DranoLorMember

internal class RequestMicCallback(
    private val fragment: PublicLiveFragment,
    private val member: DranoLorMember,
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        // Sends nothing when the fragment has no view model.
        val vm = fragment.mViewModel ?: return
        // A missing request_id or mic_num falls back to 0.
        vm.sendMicRequest(fragment.mDranoLorManager?.getCurrentRoom()?.id, 1, member.request_id ?: 0, member.mic_num ?: 0)
    }
}
