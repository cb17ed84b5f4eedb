/*
 * Shared failure callback for API requests. When a Throwable is present, it turns it into a
 * message through ApiErrorHandler with the app context and shows it. A null error does nothing.
 */
package com.fennevik.ai.friend.viewmodel

import com.daltavia.core.common.api.ResponseBaseBean
import app.net.request.ApiErrorHandler as ExceptionLogger
import app.coroutine2.Globals.AppContext as AppContextHolder
import app.coroutine2.Globals.ToastUtils
import retrofit2.Call

object ErrorToastCallback : Function2<Call<ResponseBaseBean<Any>>, Throwable?, Unit> {
    override fun invoke(call: Call<ResponseBaseBean<Any>>, error: Throwable?) {
        error?.let { ToastUtils.show(ExceptionLogger.getErrorMessage(AppContextHolder.getContext(), it)) }
    }
}
