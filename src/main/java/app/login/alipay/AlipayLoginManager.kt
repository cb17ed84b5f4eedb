/*
 * Holds one shared AlipayAuthHelper and returns a RouterCallback that is filled when the helper's
 * callback fires. initialize must run before requestLogin, or reading the lateinit field throws.
 */
package app.login.alipay

import android.content.Context
import com.cydanix.core.common.data.alipay.AlipayLoginResponse
import callback.RouterCallback
import route2.Route2

object AlipayLoginManager {
    private val TAG = AlipayLoginManager::class.java.simpleName
    lateinit var aliService: AlipayAuthHelper

    @JvmStatic
    fun initialize(context: Context) {
        aliService = AlipayAuthHelper()
    }

    fun requestLogin(requireRoute: Route2): RouterCallback<AlipayLoginResponse> {
        val api = RouterCallback<AlipayLoginResponse>()

        aliService.login() {
            api.setResult(it)
        }

        return api
    }

}
