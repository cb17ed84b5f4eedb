/*
 * Boolean callback whose body ignores its argument entirely.
 */
package com.cydanix.dranolor.dranolor_api

object IgnoreBooleanFlagAction : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        // do nothing
    }
}
