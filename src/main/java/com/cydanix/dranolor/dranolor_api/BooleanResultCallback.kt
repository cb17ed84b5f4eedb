package com.cydanix.dranolor.dranolor_api

import retrofit2.Call as ApiCall

/**
 * Resumes the call with the boolean and ignores the second argument.
 */
internal class BooleanResultCallback(private val callback: ApiCall<Boolean>) : (Boolean, Any?) -> Unit {
    override fun invoke(value: Boolean, extra: Any?) {
        callback.resume(value)
    }
}
