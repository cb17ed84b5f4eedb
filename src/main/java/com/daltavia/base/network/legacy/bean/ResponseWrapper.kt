/*
 * Mutable holder for token, code, error and payload; code starts at zero, the others at null.
 */
package com.daltavia.base.network.legacy.bean

import androidx.annotation.Keep

@Keep
class ResponseWrapper<T> {

        var token: String? = null

        var code: Int = 0

        var error: String? = null

        var data: T? = null
}
