/*
 * Callback for a login verification result or a fallback; action defaults to LoginAction.LOGIN
 * when Kotlin callers omit it.
 */
package login

import app.auth5.AuthProvider
import app.auth5.LoginAction
import com.elradex.login.common.bean.LoginBean

interface LoginVerifyCallback {

    fun onVerified(
        success: Boolean,
        code: Int?,
        data: LoginBean?,
        type: AuthProvider,
        action : LoginAction = LoginAction.LOGIN
    )

    /**
     * msg defaults to null, so a fallback can be reported with no message.
     */
    fun onFallback(success: Boolean, action : LoginAction = LoginAction.LOGIN,msg: String? = null)
}
