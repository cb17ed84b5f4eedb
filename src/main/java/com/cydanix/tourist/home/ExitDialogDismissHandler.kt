/*
 * Clears the fragment's isShowingExitDialog flag whenever the exit dialog is dismissed.
 */
package com.cydanix.tourist.home

class ExitDialogDismissHandler(
    private val fragment: TouristMainFragment
) : () -> Unit {
    override fun invoke() {
        fragment.isShowingExitDialog = false
    }
}
