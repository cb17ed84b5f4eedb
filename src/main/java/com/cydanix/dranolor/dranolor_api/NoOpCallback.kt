package com.cydanix.dranolor.dranolor_api

/**
 * Callback that ignores its result.
 */
class NoOpCallback : Function2<Boolean, Any?, Unit> {
    override fun invoke(success: Boolean, result: Any?) {
        // Both success and failure are ignored, so errors here go unreported.
        return
    }
}
