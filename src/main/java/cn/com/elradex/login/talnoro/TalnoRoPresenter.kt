package cn.com.elradex.login.talnoro

import app.auth5.LoginAction
import cn.com.elradex.login.talnoro.TalnoRoContract.AuthCallback
import cn.com.elradex.login.talnoro.TalnoRoContract.LoginView
import cn.com.elradex.login.talnoro.TalnoRoContract.PresenterContract
import com.elradex.login.common.bean.LoginBean
import login.LoginTag
import login3.TalnoRoLoginModel
import app.login3.TalnoRoLoginHelper

class TalnoRoPresenter(
    val iView: LoginView,
) : PresenterContract {
    private val TAG = TalnoRoPresenter::class.java.simpleName
    /**
     * The model gets this presenter so it can report back through onLoginResult, which passes the
     * result straight to the view.
     */
    private val authCallback: AuthCallback = TalnoRoLoginModel(this)

    override fun onLoginResult(
        success: Boolean,
        code: Int?,
        data: LoginBean?,
    ) {
        iView.loginResult(success, code, data)
    }

    override fun startLogin(
        action: LoginAction,
        authId: String,
    ) {
        // The callback sends the auth content on only when the helper reports success and gives a
        // non-null content; any other outcome goes to talnoRoLoginFail so the view can fall back.
        TalnoRoLoginHelper.login { success, r ->
            LoginTag.getLoginTag().i(TAG, "talnoRoLogin:: success = $success, result = $r")
            val content = r?.content
            if (success && content != null) {
                authCallback.onAuthResult(content, action, authId)
            } else {
                iView.talnoRoLoginFail()
            }
        }
    }
}
