/*
 * Holds one dialog and closes it whenever this object is called.
 */
package com.cydanix.dranolor.dranolor_api.dialog.goldpig

/** 关闭主弹窗。 */
internal class DismissDialogAction(
    private val dialog: PublicLiveHitGoldPigDialog,
) : () -> Unit {
    override fun invoke() {
        dialog.dismissAllowingStateLoss()
    }
}
