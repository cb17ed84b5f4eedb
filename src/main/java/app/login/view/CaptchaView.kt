/*
 * Screen callbacks for the loading state and a finished captcha send's ticket.
 */
package app.login.view

import app.auth5.LoginAction

/**
 * 验证码等待界面回调
 *
 */
interface CaptchaView {
    fun setLoading(loading: Boolean)
    fun sendCaptchaFinish(ticket: String, loginAction: LoginAction)
}
