package com.cydanix.dranolor.dranolor_api

internal class ExpandGameMsgAction(private val fragment: PublicLiveFragment) : () -> Unit {
    /**
     * Always expands, never collapses, the game overlay's message area.
     */
    override fun invoke() { fragment.mGameOverlayView?.expandOrCollapseMsg(true) }
}
