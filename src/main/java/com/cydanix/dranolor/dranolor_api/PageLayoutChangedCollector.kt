/*
 * Passes page layout changes to the fragment's game overlay, and for the "preparing" and "gaming"
 * types also reports a game state change. The layout notice is sent first for every action, and a
 * null overlay makes both calls do nothing.
 */
package com.cydanix.dranolor.dranolor_api

import app.log4.Logger2
import kotlinx.coroutines.flow.FlowCollector
import calrenia.PageLayoutChangeAction

internal class PageLayoutChangedCollector(private val fragment: PublicLiveFragment) : FlowCollector<PageLayoutChangeAction> {
    override suspend fun emit(value: PageLayoutChangeAction) {
        handlePageLayoutChanged(value)
    }

    private suspend fun handlePageLayoutChanged(action: PageLayoutChangeAction?) {
        Logger2.d(fragment.TAG, "observeMisaNixGame::calreNiaPageLayoutChangedFlow," + action)
        fragment.mGameOverlayView?.notifyLayoutChange(action?.type)
        // The overlay names the running state "playing"
        when (action?.type) {
            "preparing" -> fragment.mGameOverlayView?.notifyGameStateChange("preparing")
            "gaming" -> fragment.mGameOverlayView?.notifyGameStateChange("playing")
        }
    }
}
