/*
 * Callable that dismisses its gift dialog, allowing loss of saved state.
 */
package com.cydanix.home

import com.cydanix.dialog.QualityUserGiftDialog

internal class DismissGiftDialogAction(private val dialog: QualityUserGiftDialog) : () -> Unit {
    override fun invoke() {
        dialog.dismissAllowingStateLoss()
    }
}
