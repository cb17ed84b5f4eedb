package com.cydanix.dranolor.dranolor_api

/**
 * Forwards a result and its data to the wrapped callback.
 */
class BooleanCallbackWrapper(
    private val callback: (Boolean, Any?) -> Unit,
) : (Boolean, Any?) -> Unit {
    /**
     * Wraps a callback that only takes the flag; the data is dropped.
     */
    constructor(callback: (Boolean) -> Unit) : this({ success: Boolean, _: Any? -> callback(success) })

    /**
     * Passes both the flag and the data through unchanged to the callback.
     */
    fun onResult(success: Boolean, obj: Any?) = callback(success, obj)

    override fun invoke(success: Boolean, data: Any?) {
        callback(success, data)
    }
}
