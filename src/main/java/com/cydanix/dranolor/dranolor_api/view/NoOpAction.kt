/*
 * Implements Function0 with an empty invoke, for any no-argument callback slot.
 */
package com.cydanix.dranolor.dranolor_api.view

object NoOpAction : Function0<Unit> {
    override fun invoke() {}
}
