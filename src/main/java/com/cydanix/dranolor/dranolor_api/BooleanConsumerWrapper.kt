package com.cydanix.dranolor.dranolor_api

/**
 * Forwards only the result flag to the wrapped callback; the data is ignored.
 */
class BooleanConsumerWrapper(
    private val callback: (Boolean) -> Unit,
) {
    /**
     * The data argument is discarded, so callers only see the success flag.
     */
    fun onResult(success: Boolean, obj: Any?) = callback(success)
}
