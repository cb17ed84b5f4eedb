/*
 * Boolean callback that ignores its argument and does nothing when invoked.
 */
package com.cydanix.dranolor.dranolor_api

internal object EmptyBooleanAction : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {}
}
