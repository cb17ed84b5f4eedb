package com.cydanix.dranolor.dranolor_api

/**
 * Does nothing when called.
 */
internal object NoOpAction : Function0<Unit> {
    override fun invoke() {
        // No operation
    }
}
