/*
 * Drives captcha login. login shows loading, binds the phone through CaptchaRepositoryImpl,
 * reports success to the view and forwards the result to the verify listener if one was set
 * beforehand. sendCaptcha requests a code and notifies the view only on success.
 */
package app.login

import app.auth5.AuthProvider
import app.auth5.LoginAction
import app.coroutine2.Globals
import app.login.view.LoginCallback
import captcha.repository.CaptchaRepositoryImpl
import login.LoginVerifyCallback

class LoginPresenter(private val view: LoginCallback) {
    private var listener: LoginVerifyCallback? = null

    private val repository = CaptchaRepositoryImpl()

    fun setVerifyListener(listener: LoginVerifyCallback) {
        this.listener = listener
    }

    fun login(
        phone: String,
        captcha: String,
        action: LoginAction,
        auth_id: String,
        nickname: String?,
        avatar: String?
    ) {
        view.showLoading(true)

        repository.bindPhone(phone, captcha, action.value, auth_id) { isSuccess, code, loginBean ->
            view.showLoading(false)
            view.loginResult(isSuccess)
            // For AUTH_BIND, the caller's nickname and avatar overwrite the bean's values, even
            // when they are null, and the action is passed on. Every other action uses the
            // listener call without an action argument.
            when (action) {
                LoginAction.AUTH_BIND -> {
                    loginBean?.nickname = nickname
                    loginBean?.avatar = avatar

                    listener?.onVerified(
                        isSuccess,
                        code,
                        loginBean,
                        AuthProvider.CAPTCHA,
                        LoginAction.AUTH_BIND
                    )
                }
                else -> {
                    listener?.onVerified(isSuccess, code, loginBean, AuthProvider.CAPTCHA)
                }
            }
        }
    }

    /**
     * Unlike CaptchaPresenter, this reply leaves the loading state alone.
     */
    fun sendCaptcha(phone: String, action: LoginAction) {
        repository.sendCaptcha(phone, action.value) { isSuccess, _ ->
            if (isSuccess) {
                Globals.ToastUtils.showToast("验证码已发送")
                view.sendCaptchaFinish(phone, action)
            }
        }
    }
}
