/*
 * Dialog click listener whose confirm leaves the current page by popping the navigation back
 * stack, while cancel does nothing.
 */
package com.cydanix.feature.echo.echo_api.ui

import com.cydanix.feature.echo.echo_api.view.CustomTextHintDialog
import app.live.cpgift.NavManager as PageManager

class FinishTipListener : CustomTextHintDialog.OnDialogClickListener {
    override fun onCancelClick(customTextHintDialog: CustomTextHintDialog) {
    }

    override fun onConfirmClick(customTextHintDialog: CustomTextHintDialog) {
        PageManager.popBackStack()
    }
}
