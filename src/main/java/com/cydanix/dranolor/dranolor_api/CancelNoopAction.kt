/*
 * No-op function object, used as a dialog's cancel button action.
 */
package com.cydanix.dranolor.dranolor_api

internal object CancelNoopAction : () -> Unit {

    override fun invoke() {
        // do nothing.
    }
}
