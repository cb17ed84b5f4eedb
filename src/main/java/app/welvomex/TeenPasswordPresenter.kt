/*
 * Talks to the member API about teen mode for a view. It checks a password and, if the check
 * passes, either tells the view to lift limits or goes on to switch teen mode off. Each method
 * subscribes to an RxJava request and handles the result on the Android main thread. A business
 * code of 0 means success, and any other code shows the server's error as a toast. Transport
 * errors are only logged, so the view gets no callback in that case. Switching off also marks the
 * cached member as not young and saves it.
 */
package app.welvomex

import app.coroutine2.Globals
import app.coroutine2.Globals.ToastUtils
import app.net.request.ApiErrorHandler
import app.network.ApiClient
import com.cydanix.core.common.data.member.Member
import com.cydanix.member.setting.bean.PasswordCheckResult
import com.daltavia.base.network.legacy.bean.ResponseWrapper
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import member.api.MemberApi
import session.UserSession
import welvomex.callback.WelvoMexListener

/**
 * 青少年模式密码校验
 */
class TeenPasswordPresenter constructor(view: WelvoMexListener?) {
    /**
     * May be null. Every callback uses a safe call, so results that arrive with no view are
     * dropped.
     */
    val view: WelvoMexListener?

    fun closeWelvoMex() {
        // Sends mode 0 with the fixed password "-1" rather than one the user entered.
        // verifyPasswordAndClose calls this only after its own check passes.
        ApiClient.getInstance().getDefaultService(MemberApi::class.java).updateYoungMode(0, "-1")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ResponseWrapper<Any?>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(result: ResponseWrapper<Any?>) {
                    if (result.code == 0) {
                        val member: Member? = UserSession.getInstance().getMember()
                        if (member != null) {
                            member.is_young = false
                        }
                        // Saves whatever getMember() returns, so with no logged-in member a null
                        // is passed to saveMember2.
                        UserSession.getInstance().memberStore.saveMember2(UserSession.getInstance().getMember())
                        view?.closeTeenModelState()
                    } else if (result.error != null) {
                        ToastUtils.showToast(result.error)
                    }
                }

                // Only logs the error. No view callback runs on a network failure.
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
     * 校验密码，通过后解除青少年模式限制
     */
    fun verifyPassword(password: String?) {
        ApiClient.getInstance().getDefaultService(MemberApi::class.java).checkPasswd(password)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ResponseWrapper<PasswordCheckResult?>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(result: ResponseWrapper<PasswordCheckResult?>) {
                    if (result.code == 0) {
                        val data = result.data
                        // result is compared with true, so null data or a null result counts as a
                        // wrong password and shows the tip.
                        if (data != null && data.result == true) { //check true
                            view?.closeTeenModelLimit()
                        } else {
                            view?.showPasswordCheckTip()
                        }
                    } else if (result.error != null) {
                        ToastUtils.showToast(result.error)
                    }
                }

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
     * Runs two requests in sequence: the password check first, then closeWelvoMex only if the
     * check passes. The view hears closeTeenModelState only after both succeed, and it gets
     * showPasswordCheckTip if the check fails.
     */
    fun verifyPasswordAndClose(password: String?) {
        ApiClient.getInstance().getDefaultService(MemberApi::class.java).checkPasswd(password)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ResponseWrapper<PasswordCheckResult?>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(result: ResponseWrapper<PasswordCheckResult?>) {
                    if (result.code == 0) {
                        val data = result.data
                        if (data != null && data.result == true) { //check true
                            closeWelvoMex()
                        } else {
                            view?.showPasswordCheckTip()
                        }
                    } else if (result.error != null) {
                        ToastUtils.showToast(result.error)
                    }
                }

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

    init {
        this.view = view
    }
}
