/*
 * Shared no-argument lambda whose invoke does no work.
 */
package com.cydanix.dranolor.dranolor_api.dialog

object EmptyAction : () -> Unit {
    override fun invoke() {

    }
}
