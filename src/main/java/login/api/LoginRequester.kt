/*
 * Sends the bean's id and token through ProtocolService.logout and reports success, together with
 * the response's error text, to cb.
 */
package login.api

import app.coroutine2.Globals.AppContext
import app.net.request.ApiErrorHandler
import app.network.ApiClient
import com.elradex.login.common.bean.LoginBean

class LoginRequester {
    fun login(loginInfo: LoginBean, cb: (Boolean, String) -> Unit) {
        // A null id or token is sent as an empty string.
        ApiClient.getDefaultService(ProtocolService::class.java).logout(loginInfo.id.orEmpty(), loginInfo.token.orEmpty()).enqueue {
            setResponseCallback { success, response ->
                cb.invoke(success, response.error.orEmpty())
            }
            // On a network failure, cb receives false and an empty message before the exception is
            // shown.
            setFailureCallback { throwable ->
                cb.invoke(false, "")
                ApiErrorHandler.showException(AppContext.getApplicationContext(), throwable)
            }
        }

    }
}
