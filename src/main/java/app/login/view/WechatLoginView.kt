/*
 * View callbacks for showing a dialog, registering or binding with a LoginBean, and loading.
 */
package app.login.view

import app.auth5.LoginAction
import com.elradex.login.common.bean.LoginBean

/**
 * 显示微信登录等待界面
 *
 */
interface WechatLoginView {
    fun showWechatLoginDialog(type: String?)
    fun startRegister(loginBean: LoginBean)
    fun goBind(loginBean: LoginBean)
    /**
     * Unlike CaptchaView, both the ticket and loginAction here may be null.
     */
    fun sendCaptchaFinish(ticket: String?, loginAction: LoginAction?)
    fun setLoading(loading: Boolean)
}
