/*
 * Error means a throwable was supplied and success means code is zero; the two checks are
 * independent.
 */
package com.daltavia.mvvm

import androidx.annotation.Keep

@Keep
open class BaseModel(open var code: Int, private val throwable: Throwable? = null) {
    fun isError(): Boolean {
        return throwable != null
    }

    fun isSuccess(): Boolean {
        return code == 0
    }

    open fun onCleared() {
    }
}
