/*
 * Receives the result of the follow request started by ApplyFollowClickListener through RxJava. It
 * changes the view and bean captured when the click happened, and it keeps no Disposable for the
 * request.
 */
package com.cydanix.dranolor.dranolor_api.adapter

import android.view.View
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils
import app.net.request.ApiErrorHandler
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveChatMsgBean
import com.daltavia.core.common.api.ResponseBaseBean
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/** 关注接口回调：成功时隐藏 view 并更新 follow_type；失败弹 error toast；onError 弹错误 toast。 */
class ApplyFollowCallback(
    private val view: View?,
    private val bean: PublicLiveChatMsgBean?,
) : Observer<ResponseBaseBean<Int>> {
    override fun onComplete() {}

    /**
     * Thrown errors end here and never touch the view or the bean.
     */
    override fun onError(e: Throwable) {
        ToastUtils.makeToast(ApiErrorHandler.getErrorMessage(AppContext.getApplicationContext(), e))
    }

    override fun onNext(responseBaseBean: ResponseBaseBean<Int>) {
        if (responseBaseBean.isSuccess) {
            view?.visibility = View.GONE
            // Stores the server's data unchanged, unlike ApplyFollowWithTypeCallback, which writes
            // a fixed 3.
            bean?.member?.follow_type = responseBaseBean.data
        } else {
            // A failed response without an error message shows nothing, and the view stays
            // visible.
            responseBaseBean.error?.let { ToastUtils.makeToast(it) }
        }
    }

    override fun onSubscribe(d: Disposable) {}
}
