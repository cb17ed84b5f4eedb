/*
 * Callback that ends the current animation and renders the queued next-level data, if any.
 */
package com.cydanix.dranolor.dranolor_api.view

class ShowNextLevelAction(
    val view: PublicLiveHeartQuickMatchView
) : Function0<Unit> {
    override fun invoke() {
        view.isPlayingAnimation = false
        if (view.mNextLevelStart != null) {
            view.mNextLevelStart?.let {
                // Shifts the timestamp forward by 2000 before rendering; a null timestamp becomes
                // 2000.
                it.cur_timestamp = (it.cur_timestamp ?: 0L) + 2000
                view.showUiWithData(it)
            }
        }
    }
}
