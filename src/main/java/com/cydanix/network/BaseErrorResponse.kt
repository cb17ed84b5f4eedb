/*
 * Open holder pairing an optional target class with a caught throwable.
 */
package com.cydanix.network

import androidx.annotation.Keep

@Keep
open class BaseErrorResponse<T>(
    var typeClass: Class<T>? = null,
    var e: Throwable? = null
)
