package com.cydanix.dranolor.dranolor_api.dialog

/**
 * Dismisses the dialog and loads the CP gift before opening the add-CP dialog.
 */
class CpGiftInfoAction(
    private val dialog: ThreeLiveMemberDialog,
) : () -> Unit {
    override fun invoke() {
        // The member dialog closes before the gift loads; the add-CP dialog opens later from the
        // callback.
        dialog.dismissAllowingStateLoss()
        dialog.getCpGiftInfo(GiftSelectedAction(dialog))
    }
}
