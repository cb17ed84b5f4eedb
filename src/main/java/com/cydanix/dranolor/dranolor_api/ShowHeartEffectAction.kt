/*
 * Plays the bottom heart SVGA effect; does nothing if the binding or view is null.
 */
package com.cydanix.dranolor.dranolor_api

internal class ShowHeartEffectAction(private val fragment: PublicLiveFragment) : () -> Unit {
    override fun invoke() {
        fragment.mBinding?.svgaImageView?.showEffect("three_person_room_bottom_heart.svga", null)
    }
}
