/*
 * A success-and-payload callback whose invocation ignores both arguments entirely.
 */
package com.cydanix.dranolor.dranolor_api

class DiscardBooleanResult : (Boolean, Any?) -> Unit {

    override fun invoke(success: Boolean, data: Any?) {
    }
}
