/*
 * Bridges callback-style calls into coroutines: each suspending extension parks the caller in a
 * cancellable continuation and resumes it with what the callback delivers. Router callbacks resume
 * with the raw value, while HTTP calls run through request and resume with an HttpResult.
 */
package com.daltavia.core.common.kotlin_ext

import callback.RouterCallback
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as HttpCall
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import app.net.request.request

suspend fun <T> RouterCallback<T>.awaitOne() = suspendCancellableCoroutine<T> { continuation ->
    enqueue {
        continuation.resume(it)
    }
}

suspend fun <T> RouterCallback<T>.awaitValue() = suspendCancellableCoroutine<T> { continuation ->
    enqueue {
        continuation.resume(it)
    }
}

/**
 * Success, error and failure each map to their own HttpResult case, so the caller branches on the
 * result instead of catching exceptions.
 */
suspend inline fun <T> HttpCall<ResponseBaseBean<T>>.awaitResponse() =
    suspendCancellableCoroutine<HttpResult<T>> { cron ->
        request {
            onResponse = { _, value ->
                cron.resume(HttpResult.OnHttpSuccess(value))
            }
            onError = { _, error ->
                cron.resume(HttpResult.OnHttpError(error))
            }
            onFailure = { _, error ->
                cron.resume(HttpResult.OnHttpFail(error))
            }
        }
    }
