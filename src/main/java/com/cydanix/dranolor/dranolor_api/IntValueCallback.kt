package com.cydanix.dranolor.dranolor_api

import retrofit2.Call as ApiCall

/**
 * Hands the int straight to the suspended call.
 */
internal class IntValueCallback(private val callback: ApiCall<Int>) : (Int) -> Unit {
    override fun invoke(value: Int) {
        callback.resume(value)
    }
}
