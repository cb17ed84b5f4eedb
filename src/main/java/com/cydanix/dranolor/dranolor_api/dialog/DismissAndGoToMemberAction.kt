package com.cydanix.dranolor.dranolor_api.dialog

/**
 * Dismisses the dialog, opens the member's page and tracks the visit.
 */
class DismissAndGoToMemberAction(
    private val dialog: ThreeLiveMemberDialog,
) : () -> Unit {
    override fun invoke() {
        // Dismissing first uses the state-loss variant so it does not throw if the host state is
        // already saved.
        dialog.dismissAllowingStateLoss()
        dialog.gotoMemberInfo()
        dialog.sensorGoToMemberPage()
    }
}
