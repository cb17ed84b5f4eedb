package com.cydanix.tourist.home

import dranolor.room2.DranoLorFloatManager

/**
 * Runs when the user confirms leaving. It exits any live room, then closes the activity.
 */
class ExitDialogLeaveHandler(
    private val fragment: TouristMainFragment
) : () -> Unit {
    override fun invoke() {
        // Cleared first, so the flag is never stale after finishing.
        fragment.isShowingExitDialog = false
        // Leaves the live room the member is still in (its float), as MainActivity does.
        DranoLorFloatManager.destroyFloatView(false)
        fragment.requireActivity().finish()
    }
}
