package com.cydanix.dranolor.dranolor_api

/**
 * Shared callback that ignores its result.
 */
object NoOpBooleanCallback : Function2<Boolean, Any?, Unit> {
    override fun invoke(success: Boolean, result: Any?) {
        // A single shared instance that ignores both success and failure.
        return
    }
}
