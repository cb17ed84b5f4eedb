/*
 * Sends a teen-mode on or off request with a password supplied by the caller. On success it
 * updates and saves the cached member's young flag and notifies the view. Server errors that carry
 * text become toasts, and transport errors are only logged.
 */
package app.welvomex

import app.coroutine2.Globals
import app.coroutine2.Globals.ToastUtils
import app.net.request.ApiErrorHandler
import app.network.ApiClient
import com.cydanix.core.common.data.member.Member
import com.daltavia.base.network.legacy.bean.ResponseWrapper
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import member.api.MemberApi
import session.UserSession
import welvomex.callback.WelvoMexOpenListener

/**
 * 青少年模式密码设置
 */
class WelvoMexSwitchPresenter constructor(mView: WelvoMexOpenListener) {
    /**
     * Declared nullable, but it is assigned from a non-null constructor parameter, so it is never
     * null.
     */
    val view: WelvoMexOpenListener?

    fun updateWelvoMex(password: String?, isOpen: Int?) {
        ApiClient.getInstance().getDefaultService(MemberApi::class.java)
            .updateYoungMode(isOpen, password)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ResponseWrapper<Any?>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(result: ResponseWrapper<Any?>) {
                    if (result.code == 0) {
                        val member: Member? = UserSession.getInstance().getMember()
                        if (member != null) {
                            // Only an isOpen of 1 marks the member young. 1 gives true, while 0 or
                            // null gives false.
                            member.is_young = isOpen == 1
                        }
                        UserSession.getInstance().memberStore.saveMember2(UserSession.getInstance().getMember())
                        // openTeenModelState is called for any successful update, including one
                        // that closes the mode.
                        view?.openTeenModelState()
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
        this.view = mView
    }
}
