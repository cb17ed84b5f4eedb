/*
 * Login callbacks with empty default bodies, so implementers override only what they need.
 */
package app.login.view

import app.auth5.LoginAction

interface LoginCallback {

    fun loginResult(result: Boolean){}
    fun sendCaptchaFinish(ticket: String, loginAction: LoginAction){}
    fun showLoading(loading: Boolean){}
}
