/*
 * Observes an RxJava stream, registers each subscription with the view model, and routes
 * ResponseBaseBean items to the success or failure hook by isSuccess. Subclasses override these
 * hooks and dismissLoading, which runs after an error or on completion.
 */
package app.request

import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.mvvm.BaseViewModel
import io.reactivex.disposables.Disposable
import io.reactivex.Observer

/**
 * Reactive Stream订阅类
 */
open class ResponseObserver<T : Any>(var viewModel: BaseViewModel<*>?) : Observer<T> {

    /**
     * 结束加载动画、网络请求结束后调用
     *
     */
    open fun dismissLoading() {}

    /**
     * 请求失败
     *
     * @param t
     */
    open fun onResponseFail(t: T) {
        val code = (t as ResponseBaseBean<*>).code
        "onResponseFail ...t code  =$code"
    }

    /**
     * 请求成功
     *
     * @param t
     */
    open fun onResponseSuccess(t: T) {}

    override fun onSubscribe(d: Disposable) {
        // With a null view model, the disposable is not tracked.
        viewModel?.addSubscription(d)
    }

    override fun onNext(t: T) {
        "onNext t = $t"
        // Items that are not ResponseBaseBean reach neither hook.
        if (t is ResponseBaseBean<*>) {
            if (t.isSuccess) onResponseSuccess(t) else onResponseFail(t)
        }
    }

    override fun onError(e: Throwable) {
        "onResponse onError ...t code e =$e"
        // Rx ends a stream with either onError or onComplete, never both, so each one dismisses
        // loading.
        dismissLoading()
    }

    override fun onComplete() {
        dismissLoading()
    }

}
