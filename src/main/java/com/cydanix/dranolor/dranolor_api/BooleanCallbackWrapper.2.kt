package com.cydanix.dranolor.dranolor_api

/**
 * Adapts a one-argument callback, passing only the success flag and dropping data.
 */
class BooleanCallbackWrapper(private val callback: (Boolean) -> Unit) : (Boolean, Any?) -> Unit {

    override fun invoke(success: Boolean, data: Any?) {
        callback(success)
    }
}
