/*
 * Supplies one shared (String) -> Unit callback that discards its argument.
 */
package com.cydanix.dranolor.dranolor_api.family.ui

object NoOpStringCallback : (String) -> Unit {

    override fun invoke(value: String) {}
}
