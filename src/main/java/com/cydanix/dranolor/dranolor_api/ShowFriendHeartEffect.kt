/*
 * Plays the heart SVGA effect only when the message's is_friend is true; a null message, binding
 * or view plays nothing.
 */
package com.cydanix.dranolor.dranolor_api

import com.cydanix.dranolor.dranolor_api.bean.DranoLorRoomMsg

internal class ShowFriendHeartEffect(
    private val msg: DranoLorRoomMsg?,
    private val fragment: PublicLiveFragment
) : Function0<Unit> {
    override fun invoke() {
        if (msg?.is_friend == true) {
            fragment.mBinding?.svgaImageView?.showEffect("three_person_room_bottom_heart.svga", null)
        }
    }
}
