/*
 * Sends a login captcha through the repository. Every reply clears the view's loading state, and
 * only a successful reply shows a toast and passes the phone and action back to the view.
 */
package app.login

import app.auth5.LoginAction
import app.coroutine2.Globals
import app.login.view.CaptchaView
import captcha.repository.CaptchaRepository
import login.LoginVerifyCallback

class CaptchaPresenter(private val view: CaptchaView, private val repository: CaptchaRepository) {

    var listener: LoginVerifyCallback? = null

    fun sendCaptcha(phone: String, action: LoginAction) {
        // The action is sent as its value, and the reply's second argument is ignored.
        repository.sendCaptcha(phone = phone, action = action.value) { isSuccess, _ ->
            view.setLoading(false)

            if (isSuccess) {
                Globals.ToastUtils.showToast("验证码已发送")
                view.sendCaptchaFinish(phone, action)
            }
        }
    }

    fun setVerifyListener(listener: LoginVerifyCallback) {
        this.listener = listener
    }
}
