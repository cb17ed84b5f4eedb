/*
 * No-op (Boolean, Any?) callback that ignores both arguments.
 */
package com.cydanix.dranolor.dranolor_api

internal object StopShareCallback : (Boolean, Any?) -> Unit {
    override fun invoke(t1: Boolean, t2: Any?) {}
}
