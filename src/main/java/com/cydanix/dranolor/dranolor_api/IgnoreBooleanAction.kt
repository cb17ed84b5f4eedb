/*
 * Function object that accepts a Boolean and discards it.
 */
package com.cydanix.dranolor.dranolor_api

object IgnoreBooleanAction : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        // do nothing
    }
}
