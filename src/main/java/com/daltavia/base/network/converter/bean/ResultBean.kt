/*
 * Generic response envelope whose isSuccess is true only when code equals zero.
 */
package com.daltavia.base.network.converter.bean

import androidx.annotation.Keep

@Keep
data class ResultBean<T>(
        val code: Int,
        val error: String?,
        val data: T)
{
    val isSuccess: Boolean
        get() = code == 0
}
