/*
 * Declares the login flow's contracts: a view that shows a result or failure, a presenter that
 * starts login and relays results, and a callback taking auth content.
 */
package cn.com.elradex.login.talnoro

import app.auth5.LoginAction
import com.elradex.login.common.bean.LoginBean

class TalnoRoContract {
    interface LoginView {
        fun loginResult(success: Boolean, code: Int?, data: LoginBean?)

        fun talnoRoLoginFail()
    }

    interface PresenterContract {
        fun onLoginResult(success: Boolean, code: Int?, data: LoginBean?)

        fun startLogin(action: LoginAction, authId: String)
    }

    interface AuthCallback {
        fun onAuthResult(content: String, action: LoginAction, authId: String)
    }
}
