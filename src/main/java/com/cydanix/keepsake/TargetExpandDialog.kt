/*
 * Callable that sets up a dialog offering to pay expandPrice for the target's relation slots. When
 * it is invoked with the dialog callbacks, it sets the title, the secondary text, the negative
 * label and the listeners.
 */
package com.cydanix.keepsake

import com.daltavia.core.uikit.component.UiKitDialogCallbacks

// Asks whether to spend coins to expand the target user's relation slots.
class TargetExpandDialog(private val expandPrice: Long, private val fragment: KeepsakeFragment): (UiKitDialogCallbacks) -> Unit {
    fun configureDialog(showCommonDialog: UiKitDialogCallbacks) {
        showCommonDialog.setTitle("ta的关系位满了，是否花费${expandPrice}金币帮ta扩位置组关系？")
        showCommonDialog.setContentSecondary("扩位置")
        showCommonDialog.setNegativeLabel("算了")
        // Cancelling fetches the info again for fragment.targetId, which is read when the dialog
        // is cancelled, not when it is built.
        showCommonDialog.setOnCancelListener {
            fragment.keepsakeViewModel?.fetchKeepsakeInfo(fragment.targetId)
        }
        showCommonDialog.setOnNegativeListener(TargetDialogNoopAction)
    }

    override fun invoke(dialog: UiKitDialogCallbacks) {
        configureDialog(dialog)
    }
}
