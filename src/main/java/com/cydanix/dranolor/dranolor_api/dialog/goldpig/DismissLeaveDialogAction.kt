/*
 * A callable wrapper that closes the held leave-confirmation dialog when invoked.
 */
package com.cydanix.dranolor.dranolor_api.dialog.goldpig

/** 关闭离开确认弹窗。 */
internal class DismissLeaveDialogAction(
    private val dialog: PublicLiveHitGoldPigLeaveDialog,
) : () -> Unit {
    override fun invoke() {
        dialog.dismissAllowingStateLoss()
    }
}
