/*
 * Runs Retrofit calls and coroutines with shared error handling. launchHttp starts a coroutine
 * whose uncaught exceptions go through HttpCoroutineErrorHandler and then logLaunchError.
 * enqueueCall and enqueueResponse enqueue a Call and send its outcome to callbacks collected in an
 * AsyncScope or a CallbackBuilder. In each path, when autoHandleError is true, ApiErrorHandler is
 * called on the error before the caller's own callback, and the callback still runs either way.
 * Throwable.handleException classifies the exception for the coroutine path and pulls a ResultBean
 * out of a ResultException or an HttpException body.
 */
package app.net.request

import android.util.Log
import app.coroutine2.Globals.AppContext
import app.exception.ResultException
import app.net.async.AsyncScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.daltavia.base.network.converter.bean.ResultBean
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Launches block with the given context plus an HttpCoroutineErrorHandler, so an uncaught
 * exception in block is classified and reported through logLaunchError.
 */
fun CoroutineScope.launchHttp(
    context: CoroutineContext = EmptyCoroutineContext,
    httpExceptionHandler: HttpExceptionHandler? = null,
    autoHandleError: Boolean = true,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): Job {
    // A handler the caller put in context is saved here, because adding httpErrorHandler replaces
    // it under the same CoroutineExceptionHandler key; logLaunchError still calls it.
    val oldExceptionHandler = context[CoroutineExceptionHandler]
    val httpErrorHandler = HttpCoroutineErrorHandler(autoHandleError) { ctx, throwable, result ->
        logLaunchError(oldExceptionHandler, httpExceptionHandler, ctx, throwable, result)
    }
    var mContext = context + httpErrorHandler
    // without a Job of its own, a failing child must not cancel the caller's scope
    var supervisorJob: CompletableJob? = null
    // A Job the caller supplied in context is used as it is, and no supervisor is created.
    if (mContext[Job] == null) {
        // The supervisor is a child of this scope's Job, so cancelling the scope still cancels the
        // coroutine. A failure of the coroutine, however, is not passed up to cancel the scope.
        supervisorJob = SupervisorJob(this.coroutineContext[Job])
        mContext += supervisorJob
    }
    val job = launch(mContext, start, block)
    // complete() lets the supervisor finish once its only child, the launched job, finishes.
    // Without it the supervisor would stay active and keep the parent Job from completing.
    supervisorJob?.complete()
    return job
}

/**
 * Logs under the tag "TAG", then calls the handler saved from the caller's context and then the
 * HttpExceptionHandler given to launchHttp. Either handler may be null and is then skipped.
 */
fun logLaunchError(
    oldExceptionHandler: CoroutineExceptionHandler?,
    httpExceptionHandler: HttpExceptionHandler?,
    c: CoroutineContext,
    exception: Throwable,
    result: ResultBean<*>?
) {
    Log.w("TAG", "---launchHttp---error: ", exception)
    // dispatch oldExceptionHandler
    oldExceptionHandler?.handleException(c, exception)
    httpExceptionHandler?.onHttpError(c, exception, result)
}

/**
 * Enqueues a plain Call with callbacks collected in an AsyncScope. Both callbacks are optional and
 * are skipped when unset.
 */
fun <T> Call<T>.enqueueCall(
    autoHandleError: Boolean = true,
    callback: AsyncScope<T>.() -> Unit
) {
    val asyncScope = AsyncScope<T>()
        .apply(callback)
    enqueue(object : Callback<T> {
        override fun onFailure(call: Call<T>, t: Throwable) {
            if (autoHandleError) {
                ApiErrorHandler.showException(
                    AppContext.applicationContext,
                    t
                )
            }
            asyncScope.onFailure?.invoke(call, t)
        }

        override fun onResponse(call: Call<T>, response: Response<T>) {
            // Retrofit delivers an HTTP error status such as 404 to onResponse, not onFailure, so
            // it is handled here. The raw Response still goes to the caller's onResponse.
            if (autoHandleError && !response.isSuccessful()) {
                ApiErrorHandler.handleResponse(
                    AppContext.applicationContext,
                    response
                )
            }
            asyncScope.onResponse?.invoke(call, response)
        }
    })
}

/**
 * Enqueues through ResponseCallback, whose three overrides below forward to the matching
 * CallbackBuilder slot after optional default handling.
 */
fun <T> Call<ResponseBaseBean<T>>.enqueueResponse(
    autoHandleError: Boolean = true,
    callback: CallbackBuilder<T>.() -> Unit
) {
    val builder = CallbackBuilder<T>()
        .apply(callback)
    enqueue(object : ResponseCallback<T>() {
        override fun onError(call: Call<ResponseBaseBean<T>>, error: ApiResult?) {
            if (autoHandleError) {
                ApiErrorHandler.handleApiError(
                    AppContext.applicationContext,
                    error
                )
            }
            builder.onError?.invoke(call, error)
        }

        override fun onFail(call: Call<ResponseBaseBean<T>>, t: Throwable) {
            // The stack trace is printed in every case, whatever the value of autoHandleError.
            t.printStackTrace()
            if (autoHandleError) {
                ApiErrorHandler.showException(
                    AppContext.applicationContext,
                    t
                )
            }
            builder.onFailure?.invoke(call, t)
        }

        override fun onSuccess(call: Call<ResponseBaseBean<T>>, response: T?) {
            // The cast from T? to T is unchecked, so a null payload is passed on to onSuccess as
            // null.
            builder.onSuccess?.invoke(call, response as T)
        }
    })
}

/** enqueueResponse in the form that takes the call as its first argument. */
@JvmName("enqueueResponseOf")
fun <T> enqueueResponse(
    call: Call<ResponseBaseBean<T>>,
    autoHandleError: Boolean = true,
    callback: CallbackBuilder<T>.() -> Unit
) = call.enqueueResponse(autoHandleError, callback)

/**
 * Extracts the server's error bean from the exception, if any, and passes it on.
 */
fun Throwable.handleException(
    autoHandleError: Boolean,
    callback: ((throwable: Throwable, resultBean: ResultBean<*>?) -> Unit)?
) {
    // Stays null for exceptions other than ResultException and HttpException, and when the error
    // body is missing or cannot be parsed.
    var resultBean: ResultBean<*>? = null
    when (this) {
        is ResultException -> {
            resultBean = this.errorBean
            if (autoHandleError) {
                ApiErrorHandler.handleResultBean(
                    AppContext.applicationContext,
                    resultBean
                )
            }
        }

        is HttpException -> {
            val response = this.response()
            // string() reads the whole error body and closes it, so the body can be read only
            // once.
            val errorResult = response?.errorBody()?.string()
            try {
                // For a null string Gson returns null. A parse error is caught below, so
                // resultBean stays null in both cases.
                resultBean = Gson().fromJson(errorResult, object : TypeToken<ResultBean<*>>() {}.type)
            } catch (e: Throwable) {
                // ignore
            }
            if (autoHandleError) {
                ApiErrorHandler.handleResultBean(
                    AppContext.applicationContext,
                    resultBean
                )
            }
        }

        else -> {
            if (autoHandleError) {
                ApiErrorHandler.showException(
                    AppContext.applicationContext,
                    this
                )
            }
        }
    }
    // Runs after any default handling, with the original exception and whatever bean was found,
    // possibly null.
    callback?.invoke(this, resultBean)
}

/**
 * Enqueues the call with the callbacks set in init; unless enableCallbackAdapter is false, server
 * errors and failures are also handled the default way (see enqueueResponse).
 */
fun <T> Call<ResponseBaseBean<T>>.request(
    enableCallbackAdapter: Boolean = true,
    init: CallbackBuilder<T>.() -> Unit
) = enqueueResponse(enableCallbackAdapter, init)
