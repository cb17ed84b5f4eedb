/*
 * An invite result callback that discards both the success flag and the data.
 */
package com.cydanix.dranolor.dranolor_api

object NoOpInviteCallback : (Boolean, Any?) -> Unit {
    override fun invoke(success: Boolean, data: Any?) {
    }
}
