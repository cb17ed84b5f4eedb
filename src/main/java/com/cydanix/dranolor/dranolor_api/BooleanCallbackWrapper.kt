package com.cydanix.dranolor.dranolor_api

/**
 * Forwards a result and its data to the wrapped callback.
 */
class BooleanCallbackWrapper(
    private val callback: (Boolean, Any?) -> Unit,
) {
    /**
     * Passes both the flag and the data through unchanged to the callback.
     */
    fun onResult(success: Boolean, obj: Any?) = callback(success, obj)
}
