/*
 * Turns an authentication callback into a form-encoded login request and passes its outcome back
 * to the presenter. onAuthResult builds the field map from the token, the action and, for
 * AUTH_BIND only, the auth id. It then adds the current page from PageContext, enqueues the call
 * through ApiClient, and reports every result to presenter.onLoginResult.
 */
package login3

import app.auth5.LoginAction
import app.coroutine2.Globals.ToastUtils
import app.log4.Logger2
import app.net.request.enqueueCall
import app.network.ApiClient
import app.tracking.store.PageContext
import cn.com.elradex.login.talnoro.TalnoRoContract
import com.elradex.login.common.bean.LoginBean
import com.daltavia.core.common.api.ResponseBaseBean
import login.LoginTag

class TalnoRoLoginModel(val presenter: TalnoRoContract.PresenterContract) : TalnoRoContract.AuthCallback {

    private val tag: String = TalnoRoContract::class.java.simpleName

    override fun onAuthResult(token: String, action: LoginAction, authId: String) {
        val param = HashMap<String, String>()
        param["loginToken"] = token
        // Both branches send the action value; only the bind action also sends auth_id.
        if (action == LoginAction.AUTH_BIND) {
            param["auth_id"] = authId
            param["action"] = action.value
        } else {
            param["action"] = action.value
        }
        // A null page becomes an empty string, so the field map never holds null.
        param["risk_security_num"] = PageContext.currentPage ?: ""
        val referPage = PageContext.referPage ?: ""
        val pageSource = PageContext.pageSource ?: ""

        Logger2.info(tag, "talnoRoLoginReq::risk_security_num = ${PageContext.currentPage}")
        val call = ApiClient.instance.getDefaultService(LoginApi::class.java).authTalnoRo(param, referPage, pageSource)
        call.enqueueCall(true) {
            onSuccess { _, response ->
                LoginTag.loginTag.i(tag, "talnoRoLogin:: result = ${response.isSuccessful}")
                // An HTTP success reports true even when the body is null; codes 61022 and 61021
                // also show the body's error text as a toast.
                if (response.isSuccessful) {
                    val body = response.body()
                    presenter.onLoginResult(true, body?.code, body?.data)
                    if (body?.code == 61022 || body?.code == 61021) {
                        ToastUtils.showText(body.error)
                    }
                } else {
                    // Error statuses and transport failures both report false with null code and
                    // data, so the presenter cannot tell them apart.
                    presenter.onLoginResult(false, null, null)
                }
            }
            onFailure { _, _ ->
                presenter.onLoginResult(false, null, null)
            }
        }
    }
}
