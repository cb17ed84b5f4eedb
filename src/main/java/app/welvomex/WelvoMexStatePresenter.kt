/*
 * Decides what happens when the user asks to turn teen mode on. It asks the server whether a
 * teen-mode password exists and sends the view to the password setup page if not. Otherwise it
 * switches the mode on directly. Both requests deliver their results on the main thread. A
 * successful switch marks the cached member as young, saves it and then tells the view.
 */
package app.welvomex

import app.coroutine2.Globals
import app.coroutine2.Globals.ToastUtils
import app.net.request.ApiErrorHandler
import app.network.ApiClient
import com.cydanix.core.common.data.member.Member
import com.cydanix.member.setting.bean.TeenModelState
import com.daltavia.base.network.legacy.bean.ResponseWrapper
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import member.api.MemberApi
import session.UserSession
import welvomex.callback.WelvoMexPasswordListener

/**
 * 青少年模式-是否设置密码
 */
class WelvoMexStatePresenter constructor(welvoMexStateListener: WelvoMexPasswordListener?) {
    /**
     * Nullable. Results are dropped when it is null.
     */
    val view: WelvoMexPasswordListener?

    /**
     * 检查是否已设置青少年模式密码：未设置则跳转到密码设置页面，否则开启青少年模式。
     */
    fun checkWelvoMexState() {
        ApiClient.getInstance().getDefaultService(MemberApi::class.java).checkYoungMode()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ResponseWrapper<TeenModelState?>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(result: ResponseWrapper<TeenModelState?>) {
                    //如果代码为 0 (代表成功)，则检查检索到的数据。
                    if (result.code == 0) {
                        val data = result.data
                        //如果已获取数据且未设置密码，则调用到密码设置页面的方法。
                        if (data != null && data.has_set == false) { //not set
                            view?.skipToPasswordSetPage()
                            // Returning here keeps openWelvoMex from also running.
                            return
                        }
                        openWelvoMex()
                    } else {
                        // Uses showNullableToast, so this branch does not first check error for
                        // null the way openWelvoMex's branch does.
                        ToastUtils.showNullableToast(result.error)
                    }
                }

                //将异常记录到应用程序异常处理程序。
                override fun onError(error: Throwable) {
                    if (ApiErrorHandler != null) {
                        ApiErrorHandler.logException(
                            Globals.AppContext.getAppContext(),
                            error,
                            "请求失败"
                        )
                    }
                }

                override fun onComplete() {}
            })
    }

    fun openWelvoMex() {
        // Opens the mode with the password "-1", as closeWelvoMex does, instead of a user-entered
        // password.
        ApiClient.getInstance().getDefaultService(MemberApi::class.java).updateYoungMode(1, "-1")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ResponseWrapper<Any?>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(result: ResponseWrapper<Any?>) {
                    // On code 0 the cached member, if there is one, is set to young and saved
                    // before the view is told, so the view sees the updated session.
                    if (result.code == 0) {
                        val member: Member? = UserSession.getInstance().getMember()
                        if (member != null) {
                            member.is_young = true
                        }
                        UserSession.getInstance().memberStore.saveMember2(UserSession.getInstance().getMember())
                        view?.openTeenModelState()
                    } else if (result.error != null) {
                        ToastUtils.showToast(result.error)
                    }
                }

                // Failures are only logged, and the view gets no callback.
                override fun onError(error: Throwable) {
                    if (ApiErrorHandler != null) {
                        ApiErrorHandler.logException(
                            Globals.AppContext.getAppContext(),
                            error,
                            "请求失败"
                        )
                    }
                }

                override fun onComplete() {}
            })
    }

    /**
     * The listener is fixed at construction, and there is no way to detach it.
     */
    init {
        view = welvoMexStateListener
    }
}
