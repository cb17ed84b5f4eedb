/*
 * Callback with no arguments that does nothing; the expand dialog's negative action.
 */
package com.cydanix.keepsake

object DialogNoopAction : () -> Unit {
    override fun invoke() {
    }
}
