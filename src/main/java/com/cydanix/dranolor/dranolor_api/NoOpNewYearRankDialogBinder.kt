/*
 * An empty action passed as the binder for the New Year rank dialog.
 */
package com.cydanix.dranolor.dranolor_api

object NoOpNewYearRankDialogBinder : () -> Unit {
    override fun invoke() {
    }
}
