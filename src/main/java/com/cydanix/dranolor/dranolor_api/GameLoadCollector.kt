/*
 * Turns each game load action from a flow into overlay changes on the fragment: a load shows the
 * game overlay, and anything else clears it.
 */
package com.cydanix.dranolor.dranolor_api

import android.graphics.Color

import app.log4.Logger2
import kotlinx.coroutines.flow.FlowCollector
import calrenia.GameLoadAction

class GameLoadCollector(private val fragment: PublicLiveFragment) : FlowCollector<GameLoadAction> {
    override suspend fun emit(value: GameLoadAction) {
        handleGameLoad(value)
    }

    suspend fun handleGameLoad(action: GameLoadAction) {
        Logger2.info(fragment.TAG, "observeMisaNixGame::calreNiaGameLoadFlow,$action")
        if (action.isLoad) {
            // Overlay setup runs only while the binding exists, but the shake-people check below
            // runs regardless.
            fragment.mBinding?.run { fragment.initTtGameOverlayView(true) }
            fragment.checkShowShakePeople()
        } else {
            fragment.mBinding?.run {
                gameBackgroundView.setBackgroundColor(Color.TRANSPARENT)
                fragment.mGameOverlayView?.hide()
            }

            fragment.hideShakePeople()
        }
    }
}
