package com.cydanix.keepsake

import app.coroutine2.Globals.AppContext
import appbase.showErrorToast
import appbase.showToast
import callback.ResultCallback
import com.cydanix.core.common.data.pay.FirstPayStatusBean
import com.cydanix.feature.common.bean.bean.ActivityCPGiftPackageBean
import com.cydanix.keepsake.dialog.FirstChargeGuideDialog
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import retrofit2.Call as ApiCall
import app.net.request.ApiErrorHandler
import app.net.request.CallbackBuilder
import app.router.Router2
import session.UserSession
import app.scheduling.MainDispatcher
import java.lang.ref.Reference

class KeepsakeModule {
    companion object {
        private var firstChargeGuideDialogRef: Reference<FirstChargeGuideDialog>? = null
        /**
         * Values may be null, so callers must check the value itself as well as whether the user
         * id is present as a key.
         */
        private val cachedCpGiftPackages: MutableMap<String, ActivityCPGiftPackageBean?> = HashMap()

        /**
         * 把套餐数据回传给 callback。
         */
        private class DeliverBeanAction(
            private val callback: ResultCallback<ActivityCPGiftPackageBean>,
            private val bean: ActivityCPGiftPackageBean
        ) : Function0<Unit> {
            override fun invoke() {
                callback.onResult(bean)
            }
        }

        /**
         * 回传一个空的首充状态。
         */
        internal class FirstPayStatusProvider(
            private val callback: ResultCallback<FirstPayStatusBean>
        ) : Function0<Unit> {
            override fun invoke() {
                // The status is a freshly constructed default bean, not a fetched result.
                callback.onResult(FirstPayStatusBean())
            }
        }

        /**
         * 关闭已经展示的首充引导弹窗。
         */
        private object DismissFirstChargeDialogAction : Function0<Unit?> {
            /**
             * The dialog is held through a Reference, so it may already be cleared; then nothing
             * is dismissed and null is returned. State-loss dismissal lets this run after the host
             * has saved its state.
             */
            override fun invoke(): Unit? = firstChargeGuideDialogRef?.get()?.dismissAllowingStateLoss()
        }

        /**
         * CP 礼物套餐请求的回调：成功时按当前用户缓存结果，失败时回传 false。
         */
        internal class GiftPackageRequest(
            private val callback: (Boolean, ActivityCPGiftPackageBean?) -> Unit
        ) : Function1<CallbackBuilder<ActivityCPGiftPackageBean>, Unit> {

            override fun invoke(builder: CallbackBuilder<ActivityCPGiftPackageBean>) {
                // All three outcomes must be registered. Business errors and transport failures
                // both report false with a null bean and leave the cache untouched.
                builder.setOnResponse(SuccessCallback(callback))
                builder.setOnError(FailureCallback(callback))
                builder.setOnFailure(ErrorCallback(callback))
            }

            internal class SuccessCallback(
                private val callback: (Boolean, ActivityCPGiftPackageBean?) -> Unit
            ) : (ApiCall<ResponseBaseBean<ActivityCPGiftPackageBean>>, ActivityCPGiftPackageBean) -> Unit {

                override fun invoke(
                    call: ApiCall<ResponseBaseBean<ActivityCPGiftPackageBean>>,
                    bean: ActivityCPGiftPackageBean
                ) {
                    val requestUserId = UserSession.currentUserId().orEmpty()
                    // The cache is keyed by the user logged in when the response arrives, not when
                    // the request was sent, so a user switch mid-request files the package under
                    // the new user. A missing user id maps to the empty-string key.
                    cachedCpGiftPackages[requestUserId] = bean
                    callback(true, bean)
                }
            }

            internal class FailureCallback(
                private val callback: (Boolean, ActivityCPGiftPackageBean?) -> Unit
            ) : (ApiCall<ResponseBaseBean<ActivityCPGiftPackageBean>>, ApiResult) -> Unit {

                override fun invoke(
                    call: ApiCall<ResponseBaseBean<ActivityCPGiftPackageBean>>,
                    result: ApiResult
                ) {
                    // The ApiResult is discarded, so callers cannot tell which business error
                    // occurred.
                    callback(false, null)
                }
            }

            internal class ErrorCallback(
                private val callback: (Boolean, ActivityCPGiftPackageBean?) -> Unit
            ) : (ApiCall<ResponseBaseBean<ActivityCPGiftPackageBean>>, Throwable) -> Unit {

                override fun invoke(
                    call: ApiCall<ResponseBaseBean<ActivityCPGiftPackageBean>>,
                    throwable: Throwable
                ) {
                    callback(false, null)
                }
            }
        }

        /**
         * 扩位请求结果：成功时提示；50101 时提示并打开买花弹窗；其余情况提示错误信息。
         */
        private class SeatExpandObserver : Observer<ResponseBaseBean<Any?>> {

            /**
             * No Disposable is kept, so this subscription cannot be cancelled from here.
             */
            override fun onSubscribe(d: Disposable) = Unit

            override fun onNext(t: ResponseBaseBean<Any?>) {
                if (t.isSuccess()) {
                    showToast("扩位置成功")
                } else if (t.code == 50101) {
                    // Code 50101 shows the server's error text as a plain toast and then opens the
                    // rose purchase dialog, passing the code as "from" and has_toast=true.
                    showToast(t.error)
                    Router2.build3("/pay/buy_rose_dialog")
                        .init("from", "50101")
                        .init("has_toast", true)
                        .execute()

                } else {
                    showErrorToast(t.error)
                }
            }

            override fun onError(e: Throwable) {
                // Transport errors are turned into a readable message with the application
                // context, because the observer holds no UI context of its own.
                showErrorToast(ApiErrorHandler.getErrorMessage(AppContext.getContext(), e))
            }

            override fun onComplete() = Unit
        }

        /**
         * 在主线程回传 0。
         */
        private class DelayedCallback(
            private val callback: ResultCallback<Int>
        ) : Function0<Unit> {
            override fun invoke() {
                // The zero is posted to the main thread instead of being delivered inline, so the
                // callback always runs on main whichever thread invokes this.
                MainDispatcher.runOnMain(action = DelayedZeroAction(callback))
            }

            private class DelayedZeroAction(
                private val callback: ResultCallback<Int>
            ) : Function0<Unit> {
                override fun invoke() {
                    callback.onResult(0)
                }
            }
        }

        private class IntCallbackAdapter(
            private val callback: ResultCallback<Int>
        ) : Function1<Int, Unit> {
            override fun invoke(value: Int) {
                callback.onResult(value)
            }
        }

        private object EmptyAction : Function0<Unit> {
            override fun invoke() {}
        }
    }
}
