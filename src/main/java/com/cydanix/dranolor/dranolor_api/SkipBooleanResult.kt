/*
 * Callback that accepts a success flag and a payload and has an empty body.
 */
package com.cydanix.dranolor.dranolor_api

class SkipBooleanResult : (Boolean, Any?) -> Unit {

    override fun invoke(success: Boolean, data: Any?) {
    }
}
