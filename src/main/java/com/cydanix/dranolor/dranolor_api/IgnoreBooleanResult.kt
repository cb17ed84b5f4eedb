/*
 * Result callback with an empty body, so invoking it changes nothing.
 */
package com.cydanix.dranolor.dranolor_api

class IgnoreBooleanResult : (Boolean, Any?) -> Unit {

    override fun invoke(success: Boolean, data: Any?) {
    }
}
