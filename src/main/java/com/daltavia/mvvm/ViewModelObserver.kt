/*
 * Bridges an RxJava request to a view model's screen states. Subscribing registers the Disposable
 * with the view model and shows loading. onNext routes ResponseBaseBean results to empty, content
 * or failure handling, and completion or error hides loading. The open methods are hooks that
 * subclasses override to change each step, and every UI call does nothing while viewModel is null.
 */
package com.daltavia.mvvm

import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import io.reactivex.disposables.Disposable
import retrofit2.HttpException
import app.util.JsonUtils
import io.reactivex.Observer
import java.nio.charset.Charset

open class ViewModelObserver<T : Any>(@JvmField var viewModel: BaseViewModel<*>? = null) : Observer<T> {

    open fun dismissLoading() {
        viewModel?.hideLoading()
    }

    open fun handleResponseFail(t: T?) {
        val code = (t as ResponseBaseBean<*>).code
        "onResponseFail ...t code  =$code"
    }

    open fun showEmpty() {
        viewModel?.showEmpty()
    }

    open fun showLoading() {
        viewModel?.showLoading()
    }

    open fun isEmptyResponse(t: T?): Boolean {
        return false
    }

    open fun onDataReceived(t: T?) {}

    open fun onRequestDone() {
        dismissLoading()
    }

    /**
     * Returns null for anything but an HttpException. Otherwise it buffers the whole error body
     * and reads a clone, so the body's own buffer stays unread. It decodes the text with the
     * response's charset, or UTF-8 when there is no content type, and parses it as ApiResult.
     */
    fun transformErrorBody(e: Throwable): ApiResult? {
        "transformErrorBody  e =$e"
        return if (e is HttpException) {
            val body = e.response()?.errorBody()
            val bufferedSource = body?.source()
            bufferedSource?.request(Long.MAX_VALUE)
            val buffer = bufferedSource?.buffer()
            val charset = Charset.forName("UTF-8")
            val contentType = body?.contentType()
            val responseString = buffer?.clone()
                    ?.readString(if (contentType != null) contentType.charset(charset)!! else charset)
            val fromJson = JsonUtils.fromJson(responseString, ApiResult::class.java)
            val error = fromJson?.error
            "responseString = $responseString, fromJson =$fromJson,error =$error"
            fromJson
        } else {
            null
        }
    }

    override fun onComplete() {
        onRequestDone()
    }

    override fun onError(e: Throwable) {
        "onResponse onError ...t code e =$e"
        onRequestDone()
    }

    /**
     * Values that are not ResponseBaseBean are ignored, and loading stays visible until onComplete
     * or onError hides it.
     */
    override fun onNext(t: T) :Unit{
        "onNext t = $t"
        if (t is ResponseBaseBean<*>) {
            if (t.isSuccess) {
                if (isEmptyResponse(t)) {
                    showEmpty()
                } else {
                    viewModel?.showContent()
                    onDataReceived(t)
                }
            } else {
                handleResponseFail(t)
            }
        }
    }

    override fun onSubscribe(d: Disposable) {
        viewModel?.addSubscription(d)
        showLoading()
    }

}
