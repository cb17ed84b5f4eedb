/*
 * Deferred action that asks the dialog to play its number animation for the given score.
 */
package com.cydanix.dranolor.dranolor_api.view.baojun


class ShowNumberAnimAction(
    private val dialog: PublicLiveBaojunBottomDialog,
    private val score: Int
) : Function0<Unit> {

    override fun invoke() {
        dialog.showNumberAnim(
            false,
            score,
            null,
            null
        )
    }
}
