/*
 * Contract for requesting a verification code for a phone and action and for logging in with
 * LoginBean data, with results reported through callbacks.
 */
package captcha.repository

import com.elradex.login.common.bean.LoginBean

interface CaptchaRepository {
    /**
     * 发送验证码，结果通过cb回调
     */
    fun sendCaptcha(
        phone: String,
        action: String,
        cb: ((success: Boolean, msg: String?) -> Unit)?
    )

    /**
     * 使用登录需要的信息来进行登录
     */
    fun loginByInfo(
        loginInfo: LoginBean,
        cb: (success: Boolean, msg: String?) -> Unit
    )


}
