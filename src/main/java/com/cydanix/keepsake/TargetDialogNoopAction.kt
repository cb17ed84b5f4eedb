/*
 * Callback with no arguments that does nothing; the target expand dialog's negative action.
 */
package com.cydanix.keepsake

object TargetDialogNoopAction : () -> Unit {
    override fun invoke() {
    }
}
