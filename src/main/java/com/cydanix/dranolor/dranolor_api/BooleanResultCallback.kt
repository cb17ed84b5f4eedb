package com.cydanix.dranolor.dranolor_api

import kotlin.coroutines.Continuation as ApiCall
import kotlin.coroutines.resume

/**
 * Resumes the call with the boolean and ignores the second argument.
 */
internal class BooleanResultCallback(private val callback: ApiCall<Boolean>) : (Boolean, Any?) -> Unit {
    override fun invoke(value: Boolean, extra: Any?) {
        callback.resume(value)
    }
}
