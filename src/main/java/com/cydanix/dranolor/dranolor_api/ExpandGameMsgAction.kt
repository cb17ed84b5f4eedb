/*
 * Expands the message area of the fragment's game overlay, or does nothing if there is no overlay.
 */
package com.cydanix.dranolor.dranolor_api

class ExpandGameMsgAction(private val fragment: PublicLiveFragment) : () -> Unit {
    override fun invoke() {
        fragment.mGameOverlayView?.expandOrCollapseMsg(true)
    }
}
