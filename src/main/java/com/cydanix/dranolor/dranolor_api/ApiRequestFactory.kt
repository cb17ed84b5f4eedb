package com.cydanix.dranolor.dranolor_api

import android.os.Handler
import android.os.Looper
import app.net.request.CallbackBuilder
import app.net.request.request
import app.network.ApiClient
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

/**
 * Builds a request on the API interface [clazz] and returns its callback builder: the caller
 * sets the callbacks on it, and the call is sent on the main looper's next turn with them.
 */
object ApiRequestFactory {

    private val handler by lazy { Handler(Looper.getMainLooper()) }

    fun <A, T> post(clazz: Class<A>, call: A.() -> Call<ResponseBaseBean<T>>): CallbackBuilder<T> {
        val builder = CallbackBuilder<T>()
        val request = ApiClient.getDefaultService(clazz).call()
        handler.post {
            request.request {
                onSuccess = builder.onSuccess
                onError = builder.onError
                onFailure = builder.onFailure
            }
        }
        return builder
    }
}
