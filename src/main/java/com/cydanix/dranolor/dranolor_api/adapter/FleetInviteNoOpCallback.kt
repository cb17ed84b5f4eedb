/*
 * Casts the result to Boolean and otherwise does nothing with it.
 */
package com.cydanix.dranolor.dranolor_api.adapter

object FleetInviteNoOpCallback : Function1<Any?, Unit> {
    override fun invoke(data: Any?) {
        val success = data as Boolean
    }
}
