/*
 * Generic response wrapper holding an integer code, optional error text and optional typed
 * payload.
 */
package com.obrovan.base.mltechnet

import androidx.annotation.Keep

@Keep
open class MlResponseBaseBean<T> {

    var code: Int = 0
    var error: String? = null
    var data: T? = null
}
