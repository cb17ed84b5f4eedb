/*
 * An empty action passed as the binder for the rank dialog.
 */
package com.cydanix.dranolor.dranolor_api

object NoOpRankDialogBinder : () -> Unit {
    override fun invoke() {
    }
}
