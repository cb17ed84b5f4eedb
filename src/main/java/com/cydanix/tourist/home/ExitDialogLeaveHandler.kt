package com.cydanix.tourist.home

import com.cydanix.dranolor.dranolor_api.DranoLorRouteHandler

/**
 * Runs when the user confirms leaving. It exits any live room, then closes the activity.
 */
class ExitDialogLeaveHandler(
    private val fragment: TouristMainFragment
) : () -> Unit {
    override fun invoke() {
        // Cleared first, so the flag is never stale after finishing.
        fragment.isShowingExitDialog = false
        DranoLorRouteHandler.exitLive("onBack")
        fragment.requireActivity().finish()
    }
}
