/*
 * No-op consumer for a nullable String that discards its argument.
 */
package com.cydanix.dranolor.dranolor_api

internal object EmptyStringConsumer : (String?) -> Unit {
    override fun invoke(t: String?) {}
}
