package com.cydanix.dranolor.dranolor_api.view

import com.cydanix.dranolor.dranolor_api.bean.DranoLorRoomMsg

/**
 * Ends the animation and shows the pending next level, shifted by 7 seconds.
 */
class NextLevelStartAction(
    private val view: PublicLiveHeartQuickMatchView
) : Function0<Unit> {
    override fun invoke() {
        // Cleared first so the level shown below is not held back as still animating.
        view.isPlayingAnimation = false
        view.mNextLevelStart?.let {
            // A missing timestamp counts as 0, so 0 becomes 7000.
            it.cur_timestamp = (it.cur_timestamp ?: 0L) + 7000L
            view.showUiWithData(it)
        }
    }
}
