/*
 * Wraps a no-argument function so that invoking this object simply calls it.
 */
package com.cydanix.dranolor.dranolor_api

internal class NoArgCallback(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
