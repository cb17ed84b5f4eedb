/*
 * A call ends as exactly one case: data, a nullable Throwable or a nullable ApiResult. A when over
 * it therefore needs no else branch.
 */
package com.daltavia.core.common.kotlin_ext

import com.daltavia.core.common.api.ApiResult

/**
 * kotlin sealed class 密封器
 */
sealed class HttpResult<out T> {
    data class OnHttpSuccess<out T>(val data: T) : HttpResult<T>()
    data class OnHttpFail<out T>(val exp: Throwable?) : HttpResult<T>()
    data class OnHttpError<out T>(val apiResult: ApiResult?) : HttpResult<T>()
}
