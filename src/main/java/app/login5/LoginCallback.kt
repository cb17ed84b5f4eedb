/*
 * Callbacks a login flow invokes to bind or register with a LoginBean, or to show a WeChat dialog.
 */
package app.login5

import com.elradex.login.common.bean.LoginBean

interface LoginCallback {
    fun goBind(loginBean: LoginBean)
    fun startRegister(loginBean: LoginBean)
    fun showWechatLoginDialog(tips: String?)
}
