/*
 * Callback that only clears the view's isPlayingAnimation flag when invoked.
 */
package com.cydanix.dranolor.dranolor_api.view

class ResetAnimationFlagAction(
    val view: PublicLiveHeartQuickMatchView
) : Function0<Unit> {
    override fun invoke() {
        view.isPlayingAnimation = false
    }
}
