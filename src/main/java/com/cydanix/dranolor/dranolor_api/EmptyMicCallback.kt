/*
 * No-op (Boolean, Any?) callback for calls whose outcome is ignored.
 */
package com.cydanix.dranolor.dranolor_api

internal object EmptyMicCallback : (Boolean, Any?) -> Unit {
    override fun invoke(t1: Boolean, t2: Any?) {}
}
