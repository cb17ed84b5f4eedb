/*
 * Callable that sets up a dialog offering paid extra relation slots. When it is invoked with the
 * dialog callbacks, it fills in the title with expandPrice, the secondary text, the negative label
 * and both listeners.
 */
package com.cydanix.keepsake

import com.daltavia.core.uikit.component.UiKitDialogCallbacks

// Asks whether to spend coins to expand the current user's relation slots.
class ExpandPositionDialog(private val expandPrice: Long, private val fragment: KeepsakeFragment): (UiKitDialogCallbacks) -> Unit {
    fun configureDialog(showCommonDialog: UiKitDialogCallbacks) {
        showCommonDialog.setTitle("你的关系位满了，是否花费${expandPrice}金币扩位置组关系？")
        showCommonDialog.setContentSecondary("扩位置")
        showCommonDialog.setNegativeLabel("算了")
        // Cancelling fetches the keepsake info again with an empty string, while
        // TargetExpandDialog passes fragment.targetId.
        showCommonDialog.setOnCancelListener {
            fragment.keepsakeViewModel?.fetchKeepsakeInfo("")
        }
        showCommonDialog.setOnNegativeListener(DialogNoopAction)
    }

    override fun invoke(dialog: UiKitDialogCallbacks) {
        configureDialog(dialog)
    }
}
