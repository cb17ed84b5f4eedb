/*
 * Fills in the DialogController passed to invoke: the given title, a positive button wired to
 * GpsMatchAction, a negative button wired to NoOpAction, and a dismiss handler wired to
 * PermissionSettingsAction, all built on the same fragment.
 */
package com.daltavia.business.moment.publish.ui.publish

import com.daltavia.core.uikit.component.DialogController

// Sets up the hint dialog that asks the user to turn on location.
internal class NewPublishFragmentLocationDialog(private val title: String, private val fragment: NewPublishFragment) :
    (DialogController) -> Unit {
    private fun showHintDialog(showHintDialog: DialogController) {
        showHintDialog.title(title)
        showHintDialog.positiveButton(text = "去定位", listener = GpsMatchAction(fragment))
        showHintDialog.negativeButton(text = "取消", listener = NoOpAction)
        showHintDialog.onDismiss(PermissionSettingsAction(fragment))
    }

    override
    fun invoke(dialog: DialogController) {
        showHintDialog(showHintDialog = dialog)
    }
}
