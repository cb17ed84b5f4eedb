/*
 * Drives WeChat sign-in through a WeChatManager created by initialize, which must run before any
 * login call because the manager is held in a lateinit field. loginWithWeChat hands the raw
 * authorization code and state back to the caller. verifyWeChatLogin goes through doLogin, which
 * sends that code to the login service and reports the server's verdict. Both public entry points
 * first check that the WeChat package is installed, then return a RouterCallback at once and
 * complete it later from the manager's result callback. handleQuery forwards a route's query
 * string to the manager's confirmPay.
 */
package app.login4

import android.content.Context
import app.auth5.AuthProvider
import app.auth5.LoginAction
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ChannelUtils
import app.coroutine2.Globals.ToastUtils
import app.log4.Logger2
import app.login.api.LoginService
import app.login2.LoginResult
import app.network.ApiClient
import app.tracking.store.PageContext
import app.util.PackageChecker
import callback.RouterCallback
import com.elradex.login.common.bean.LoginBean
import com.cydanix.core.common.data.wechat.WeChatLoginResponse
import com.cydanix.core.common.data.wechat.WxLoginBean
import com.cydanix.core.common.data.wechat.WxLoginVerifyResult
import login.LoginVerifyCallback
import route2.Route2

object WeChatLogin {
    /**
     * Returns the object itself, so callers reach the same singleton either way.
     */
    val instance: WeChatLogin get() = this

    /**
     * Settings handed to initialize; appId stays mutable after construction while the two flags
     * are fixed.
     */
    data class Config(
        var appId: String? = null,
        val debug: Boolean = false,
        // Passed to WXAPIFactory as checkSignature.
        val checkList: Boolean = false,
    )

    /**
     * Resolves to the simple class name and tags every log line written from this object.
     */
    private val TAG = WeChatLogin::class.java.simpleName
    /**
     * Set only by initialize; reading it earlier throws UninitializedPropertyAccessException, so
     * every login call and handleQuery depend on initialize having run first.
     */
    internal lateinit var wxService: WeChatManager
    /**
     * Replaced only through initialize; it starts as a default Config with no appId and both flags
     * false.
     */
    var config = Config()
        private set

    @JvmStatic
    fun initialize(
        context: Context,
        config: Config?
    ) {
        // A null config keeps the previous config and logs an error, yet the manager below is
        // still built.
        config?.let {
            this.config = it
            logger.i(TAG, "initialize :: config = $it")
        } ?: kotlin.run {
            logger.e(TAG, "initialize :: config is null, this should not be null")
        }
        // Each call builds a fresh manager, replacing any earlier one.
        wxService = WeChatManager(context)
    }

    /**
     * 微信登录
     */
    fun loginWithWeChat(requireRoute: Route2): RouterCallback<WeChatLoginResponse?> {
        val apiCall = RouterCallback<WeChatLoginResponse?>()
        // Checks a fixed package name against the application context before the manager is
        // touched.
        val isWeChatInstalled = PackageChecker.isAppInstalled2(
            AppContext.getApplicationContext(), "com.tencent.mm"
        )
        if (!isWeChatInstalled) {
            ToastUtils.showToast("请先安装微信")
            // Returns the new callback without completing it, so the caller gets only the toast on
            // this path.
            return apiCall
        }
        wxService.login(
            callback = {
                when (LoginResult.findByCode(it.code)) {
                    LoginResult.OK -> {
                        logger.i(TAG, "doLogin :: ok")
                        apiCall.complete(
                            WeChatLoginResponse(
                                true,
                                it.headers.get("code").toString(),
                                it.headers.get("state").toString()
                            )
                        )
                    }

                    LoginResult.CANCEL -> {
                        logger.i(TAG, "doLogin :: canceled")
                        apiCall.complete(
                            WeChatLoginResponse(
                                false,
                                it.headers.get("code").toString(),
                                it.headers.get("state").toString()
                            )
                        )
                    }

                    LoginResult.DENY -> {
                        logger.e(TAG, "doLogin :: denied")
                        apiCall.complete(
                            WeChatLoginResponse(
                                false,
                                it.headers.get("code").toString(),
                                it.headers.get("state").toString()
                            )
                        )
                    }

                    else -> {
                        logger.i(TAG, "doLogin :: unknow")
                        apiCall.complete(
                            WeChatLoginResponse(
                                false,
                                it.headers.get("code").toString(),
                                it.headers.get("state").toString()
                            )
                        )
                    }
                }
            })
        return apiCall
    }

    /**
     * Uses the same install check as loginWithWeChat, but the result is the server's verification
     * instead of the raw WeChat code.
     */
    fun verifyWeChatLogin(requireRoute: Route2): RouterCallback<WxLoginVerifyResult?> {
        val apiCall = RouterCallback<WxLoginVerifyResult?>()
        val isWeChatInstalled = PackageChecker.isAppInstalled2(
            AppContext.getApplicationContext(), "com.tencent.mm"
        )
        if (!isWeChatInstalled) {
            ToastUtils.showToast("请先安装微信")
            return apiCall
        }
        doLogin(callback = object : LoginVerifyCallback {
            override fun onVerified(
                isSuccess: Boolean,
                code: Int?,
                data: LoginBean?,
                type: AuthProvider,
                action: LoginAction
            ) {
                // Copies each field from the LoginBean; when data is null every field stays null,
                // a WxLoginBean is still attached, and success follows isSuccess.
                val wxLoginVerifyResult = WxLoginVerifyResult()
                wxLoginVerifyResult.success = isSuccess
                wxLoginVerifyResult.verifyAction = action.value
                val wxLoginBean = WxLoginBean()
                wxLoginBean.nickname = data?.nickname
                wxLoginBean.avatar = data?.avatar
                wxLoginBean.auth_id = data?.auth_id
                wxLoginBean.action = (data?.action)
                wxLoginBean.id = data?.id
                wxLoginBean.member_id = data?.member_id
                wxLoginBean.token = data?.token
                wxLoginBean.sex = data?.sex
                wxLoginVerifyResult.loginBean = wxLoginBean
                apiCall.complete(wxLoginVerifyResult)
            }

            override fun onFallback(
                isSuccess: Boolean,
                action: LoginAction,
                message: String?
            ) {
                // This path reports failure regardless of isSuccess, attaches no login bean and
                // does not use the message.
                val wxLoginVerifyResult = WxLoginVerifyResult()
                wxLoginVerifyResult.success = false
                wxLoginVerifyResult.verifyAction = action.value
                apiCall.complete(wxLoginVerifyResult)
            }
        })
        return apiCall
    }

    /**
     * Runs the WeChat authorization, then exchanges the code with the backend; the callback may be
     * null, and each branch that reports calls onVerified with AuthProvider.WECHAT.
     */
    fun doLogin(
        callback: LoginVerifyCallback?,
    ) {
        logger.i(TAG, "doLogin :: start...")
        wxService.login(callback = {
            when (LoginResult.findByCode(it.code)) {
                LoginResult.OK -> {
                    logger.i(TAG, "doLing :: success")
                    // Builds the request parameters: the authorization code, the app channel, and
                    // the current page name under risk_security_num, which is empty when no page
                    // is recorded.
                    val extra = hashMapOf<String, String>()
                    extra["code"] = it.headers.get("code").toString()
                    extra["channel_key"] = ChannelUtils.channel
                    extra["risk_security_num"] = PageContext.currentPage.orEmpty()
                    // A null refer page or page source is sent as an empty string.
                    val referPage = PageContext.referPage.orEmpty()
                    val pageSource = PageContext.pageSource.orEmpty()
                    Logger2.info(
                        TAG,
                        "login::risk_security_num = " + PageContext.currentPage
                    )
                    // Sends the request asynchronously; the response and failure callbacks
                    // registered in the block decide what the caller sees.
                    ApiClient.instance.getDefaultService(LoginService::class.java)
                        .wxAuth(extra, referPage, pageSource)
                        .async {
                            this.setResponseCallback { success, response ->
                                logger.i(
                                    TAG,
                                    "login :: onResponse : success = " + success + ", response = " + response
                                )
                                // Checked before the success flag, so for these two status codes
                                // the server's error text is shown as a toast whether or not the
                                // call succeeded.
                                if (response.statusCode == 61022 || response.statusCode == 61021) {
                                    ToastUtils.showToast(response.error)
                                }
                                // Only a successful response forwards the status code and login
                                // data; otherwise both are passed as null.
                                if (success) {
                                    callback?.onVerified(
                                        true,
                                        response.statusCode,
                                        response.data,
                                        AuthProvider.WECHAT
                                    )
                                } else {
                                    callback?.onVerified(
                                        false,
                                        null,
                                        null,
                                        AuthProvider.WECHAT
                                    )
                                }
                            }
                            // A request failure is reported the same way as an unsuccessful
                            // response.
                            this.setFailureCallback { exp ->
                                logger.i(
                                    TAG,
                                    "login :: onFailure : exp = " + exp.message
                                )
                                callback?.onVerified(
                                    false,
                                    null,
                                    null,
                                    AuthProvider.WECHAT
                                )
                            }
                        }
                }

                // Cancel and deny end the flow without any request and report failure with no
                // data.
                LoginResult.CANCEL -> {
                    logger.i(TAG, "doLogin :: canceled")
                    callback?.onVerified(false, null, null, AuthProvider.WECHAT)
                }

                LoginResult.DENY -> {
                    logger.e(TAG, "doLogin :: denied")
                    callback?.onVerified(false, null, null, AuthProvider.WECHAT)
                }

                else -> {

                }
            }
        })
    }

    /**
     * Does nothing when the route has no query string or it is empty; otherwise the raw string
     * goes to confirmPay.
     */
    fun handleQuery(requireRoute: Route2) {
        val query = requireRoute.getString("query")
        if (!query.isNullOrEmpty()) {
            wxService.confirmPay(query)
        }
    }
}
