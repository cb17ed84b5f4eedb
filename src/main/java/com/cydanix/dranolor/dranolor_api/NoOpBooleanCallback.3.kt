package com.cydanix.dranolor.dranolor_api

/**
 * Callback that ignores its result.
 */
class NoOpBooleanCallback {
    /**
     * Both the flag and the data are ignored.
     */
    fun onResult(success: Boolean, obj: Any?) {}
}
