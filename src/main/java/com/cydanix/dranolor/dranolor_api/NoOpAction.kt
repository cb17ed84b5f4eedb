/*
 * Parameterless action whose invoke does nothing, for places that need a callback.
 */
package com.cydanix.dranolor.dranolor_api

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
