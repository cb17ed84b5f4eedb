package contract

import app.login5.LoginCallback

/**
 * The phone login guide screen as its login flows drive it: login results, the phone binding step
 * and the refresh of the one-click and phone number views.
 */
interface LoginGuideView : LoginCallback {
    fun loginResult(success: Boolean, type: String?)

    fun goBindPhone()

    fun refreshLoginView(s: String, isShowPhoneView: Boolean)

    fun refreshPhoneNumberView(s: String, isShowPhoneView: Boolean)
}
