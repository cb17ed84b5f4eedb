/*
 * Receives the result of the follow request from ApplyFollowWithTypeClickListener. Unlike
 * ApplyFollowCallback, it ignores the returned data, marks both the member and the message bean as
 * followed, and broadcasts the change to other listeners.
 */
package com.cydanix.dranolor.dranolor_api.adapter

import android.view.View
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils
import app.base2.EventBus
import follow.FollowSuccessEvent
import app.net.request.ApiErrorHandler
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveChatMsgBean
import com.daltavia.core.common.api.ResponseBaseBean
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/** 关注接口回调：成功时隐藏 view，follow_type 与 bean.followType 置为 3，并通过 EventBus 发出通知。 */
class ApplyFollowWithTypeCallback(
    private val view: View?,
    private val bean: PublicLiveChatMsgBean?,
) : Observer<ResponseBaseBean<Int>> {
    override fun onComplete() {}

    /**
     * Thrown errors end here, leave the view visible and the bean unchanged, and post no event.
     */
    override fun onError(e: Throwable) {
        ToastUtils.makeToast(ApiErrorHandler.getErrorMessage(AppContext.getApplicationContext(), e))
    }

    override fun onNext(responseBaseBean: ResponseBaseBean<Int>) {
        if (responseBaseBean.isSuccess) {
            view?.visibility = View.GONE
            bean?.member?.follow_type = 3
            bean?.followType = 3
            // Posted only on success and only after both follow fields are set.
            EventBus.post(FollowSuccessEvent())
        } else {
            // A failed response without an error message is silent.
            responseBaseBean.error?.let { ToastUtils.makeToast(it) }
        }
    }

    override fun onSubscribe(d: Disposable) {}
}
