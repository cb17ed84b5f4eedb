/*
 * A shared callback that accepts a one- or two-argument result and does nothing with it.
 */
package com.cydanix.dranolor.dranolor_api

object NoOpBooleanCallback : (Boolean) -> Unit, (Boolean, Any?) -> Unit {
    override fun invoke(value: Boolean) {
    }

    override fun invoke(success: Boolean, result: Any?) {
        return
    }

    fun onResult(success: Boolean, obj: Any?) {}
}
