package com.cydanix.dranolor.dranolor_api.dialog.cpspace.vm

import app.net.request.CallbackBuilder
import app.net.request.enqueueResponse
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

/** launchHttp in the form the CP space view model calls: enqueues [call] with the callbacks [callback] sets. */
fun <T> launchHttp(call: Call<ResponseBaseBean<T>>, callback: CallbackBuilder<T>.() -> Unit) =
    call.enqueueResponse(true, callback)

/** The failure slot given a handler object (`onFailure(scope = X)`). */
fun <T> CallbackBuilder<T>.onFailure(scope: (Call<ResponseBaseBean<T>>, Throwable) -> Unit) = onFailure(onFailure = scope)

/** The error slot given a handler object (`onError(scope = X)`); an error without a result reaches no handler. */
fun <T> CallbackBuilder<T>.onError(scope: (Call<ResponseBaseBean<T>>, ApiResult) -> Unit) =
    onError(onError = { call: Call<ResponseBaseBean<T>>, result: ApiResult? -> if (result != null) scope(call, result) })

/** Enqueues the call with the callbacks a [CallbackBuilder] holds (`call.enqueue(CallbackBuilder<T>().apply { ... })`). */
fun <T> Call<ResponseBaseBean<T>>.enqueue(builder: CallbackBuilder<T>) = enqueueResponse(true) {
    onSuccess = builder.onSuccess
    onFailure = builder.onFailure
    onError = builder.onError
}
