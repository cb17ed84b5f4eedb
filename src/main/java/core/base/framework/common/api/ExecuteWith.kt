/*
 * Wraps a Retrofit call of the ResponseBaseBean envelope in a small callback DSL. init fills an
 * ExecuteScope, then executeWith passes the call to the request helper and forwards each outcome
 * to the matching block, skipping any block that was never set.
 */
package core.base.framework.common.api

import app.net.request.request
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

/** The callbacks of [executeWith]: onSuccess (the data), onFailed (the server's error), onError (no answer). */
class ExecuteScope<T> {
    /**
     * Each setter overwrites its slot, so a second onSuccess in init replaces the first.
     */
    internal var success: ((Call<ResponseBaseBean<T>>, T?) -> Unit)? = null
    internal var failed: ((Call<ResponseBaseBean<T>>, ApiResult?) -> Unit)? = null
    internal var error: ((Call<ResponseBaseBean<T>>, Throwable) -> Unit)? = null

    fun onSuccess(block: (Call<ResponseBaseBean<T>>, T?) -> Unit) {
        success = block
    }

    fun onFailed(block: (Call<ResponseBaseBean<T>>, ApiResult?) -> Unit) {
        failed = block
    }

    fun onError(block: (Call<ResponseBaseBean<T>>, Throwable) -> Unit) {
        error = block
    }
}

/** Runs the call, leaving its errors to the callbacks. */
fun <T> Call<ResponseBaseBean<T>>.executeWith(init: ExecuteScope<T>.() -> Unit) {
    val scope = ExecuteScope<T>().apply(init)
    request(false) {
        onSuccess { c, data -> scope.success?.invoke(c, data) }
        // The helper's onError carries an ApiResult and so feeds onFailed, while its onFailure
        // carries the Throwable for onError.
        onError { c, result -> scope.failed?.invoke(c, result) }
        onFailure { c, throwable -> scope.error?.invoke(c, throwable) }
    }
}
