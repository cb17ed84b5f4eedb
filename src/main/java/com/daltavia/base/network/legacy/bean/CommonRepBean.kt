/*
 * Immutable response holder, kept by @Keep from shrinking; absent values stay null and code
 * defaults to 0.
 */
package com.daltavia.base.network.legacy.bean

import androidx.annotation.Keep

@Keep
data class CommonRepBean(
    val result: String? = null,
    val msg: String? = null,
    val status: String? = null,
    val error: String? = null,
    val code: Int = 0
)
