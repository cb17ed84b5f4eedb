package com.cydanix.dranolor.dranolor_api

/**
 * Empty boolean callback for callers that need no result.
 */
object NoOpBooleanCallback : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
    }
}
