/*
 * Handles the positive button by only clearing isShowingExitDialog, leaving the activity open.
 */
package com.cydanix.tourist.home

class ExitDialogStayHandler(
    private val fragment: TouristMainFragment
) : () -> Unit {
    override fun invoke() {
        fragment.isShowingExitDialog = false
    }
}
