/*
 * Handles each view-attach action from the game engine: a null view empties the game frame and
 * hides shake-people, otherwise the view fills the frame, the overlay is set up and shake-people
 * is rechecked.
 */
package com.cydanix.dranolor.dranolor_api

import app.action.ViewAttachAction
import logging.Logger
import app.live.room.DranoLorState
import kotlinx.coroutines.flow.FlowCollector

internal class GameViewAttachCollector(private val fragment: PublicLiveFragment) : FlowCollector<ViewAttachAction> {
    override suspend fun emit(value: ViewAttachAction) {
        Logger.i(fragment.TAG, "observeSudGame::sudActionGameViewAttachFlow,$value")
        val view = value.view
        if (view == null) {
            fragment.mBinding?.gameFrame?.removeAllViews()
            fragment.hideShakePeople()
            return
        }
        // -1, -1: match the container in both dimensions
        fragment.mBinding?.gameFrame?.addView(view, -1, -1)
        fragment.initGameOverlayView()
        // Show type 14 counts as PK; with no live room the check is false.
        val isPk = DranoLorState.getLiveRoom()?.show_type == 14
        if (isPk) {
            fragment.mGameOverlayView?.bindPKProgressViewData()
        }
        fragment.checkShowShakePeople()
    }
}
