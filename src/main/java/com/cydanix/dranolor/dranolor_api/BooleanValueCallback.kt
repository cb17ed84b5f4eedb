package com.cydanix.dranolor.dranolor_api

import retrofit2.Call as ApiCall

/**
 * Hands the boolean straight to the suspended call.
 */
internal class BooleanValueCallback(private val callback: ApiCall<Boolean>) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        callback.resume(value)
    }
}
