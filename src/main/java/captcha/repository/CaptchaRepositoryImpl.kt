/*
 * Implements the captcha contract and adds phone binding, each reporting its result through a
 * callback. sendCaptcha signs a request map (MD5 of the sorted phone-plus-timestamp characters,
 * with the phone AES-encrypted) and sends it in a coroutine whose exception handler turns any
 * error into a failed callback. loginByInfo and bindPhone use call-based APIs, and bindPhone also
 * reads page tracking values from PageContext.
 */
package captcha.repository

import app.api5.CaptchaApi
import app.api5.LoginApi
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils
import app.log4.Logger2
import app.net.request.ApiErrorHandler
import app.net.request.enqueueCall
import app.net.request.launchHttp
import app.network.ApiClient
import app.tracking.store.PageContext
import app.util.AesCipher
import app.util.Md5Util
import com.elradex.login.common.bean.LoginBean
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import java.util.HashMap
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.MainScope

/**
 * 验证码发送与手机号绑定仓库
 */
class CaptchaRepositoryImpl : CaptchaRepository {

    private val tag: String = "CaptchaRepositoryImpl"


    /**
     * 使用登录需要的信息来进行登录
     */
    override fun loginByInfo(
        loginInfo: LoginBean,
        cb: (success: Boolean, msg: String?) -> Unit
    ) {
        val logoutApi = ApiClient.getInstance().getDefaultService(LoginApi::class.java)
        val call = logoutApi.updateLogoutStatus(loginInfo.id ?: "", loginInfo.token ?: "")
        call.async {
            // Forwards the response's success flag with its error text, or with an empty string
            // when the response has none.
            setResponseCallback { success, response ->
                cb.invoke(success, response.error ?: "")
            }
            // On failure the callback gets false with an empty message before the exception is
            // shown through ApiErrorHandler.
            setFailureCallback { throwable ->
                cb.invoke(false, "")
                ApiErrorHandler.showException(AppContext.applicationContext, throwable)
            }
        }
    }


    /**
     * 发送一个登录系统的验证码
     */
    override fun sendCaptcha(
        phone: String,
        action: String,
        cb: ((success: Boolean, msg: String?) -> Unit)?
    ) {
        // The timestamp is in whole seconds, and the same value is both signed and sent, so the
        // two stay in step.
        val timeStamp = (System.currentTimeMillis() / 1000).toString() + ""
        var sign = ""
        try {
            // Hashes the sorted characters of the space-free phone plus timestamp, e.g. "13 5" and
            // "100" give "135100", which sorts to "001135". If MD5 is unavailable, the sign stays
            // empty and the request is still sent.
            sign = Md5Util.md5(sortCharacters(phone.replace(" ", "") + timeStamp)) ?: ""
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }

        val map = HashMap<String, String>()
        map["sign"] = sign
        map["timestamp"] = timeStamp
        map["phone"] = AesCipher.encrypt(phone.replace(" ", ""), AesCipher.CryptoKeyType.MEMBER)
        map["action"] = action


        MainScope().launchHttp(SendCaptchaExceptionHandler(cb)) {
            val api = ApiClient.getInstance().getDefaultService(CaptchaApi::class.java)
            api.sendCaptcha(map)
            // Success is reported only after sendCaptcha returns without throwing. Any exception
            // skips this line and reaches SendCaptchaExceptionHandler instead.
            cb?.invoke(true, "captcha")
        }
    }

    /**
     * 绑定手机号，action 为 auth_bind 时附带 auth_id
     */
    fun bindPhone(
        phone: String,
        captcha: String,
        action: String,
        auth_id: String,
        cb: ((success: Boolean, code: Int?, data: LoginBean?) -> Unit)?
    ) {
        // auth_id is added only for auth_bind. The phone (with spaces removed) and the captcha are
        // AES-encrypted with the MEMBER key.
        val map = HashMap<String, String>().apply {
            if (action == "auth_bind") {
                put("auth_id", auth_id)
            }
            put("phone", AesCipher.encrypt(phone.replace(" ", ""), AesCipher.CryptoKeyType.MEMBER))
            put("captcha", AesCipher.encrypt(captcha, AesCipher.CryptoKeyType.MEMBER))
            put("action", action)
            put("risk_security_num", PageContext.currentPage ?: "")
        }

        // referPage is passed as phoneAuth's page argument, while risk_security_num carries
        // currentPage.
        val currentPage = PageContext.referPage ?: ""
        val pageSource: String = PageContext.pageSource ?: ""
        Logger2.info(tag, "login::risk_security_num = ${PageContext.currentPage}")

        ApiClient.getInstance().getDefaultService(LoginApi::class.java)
            .phoneAuth(map, currentPage, pageSource).enqueueCall(autoHandleError = true) {
                onResponse { _, response ->
                    if (response.isSuccessful) {
                        response.body()?.apply {
                            // Codes 61021 and 61022 show the server's error as a toast but still
                            // reach the success callback with that code, so callers must check the
                            // code.
                            if (code == 61022 || code == 61021) {
                                ToastUtils.makeTextToast(message = error)
                            }
                        }

                        when (action) {
                            "auth_bind" -> {
                            }
                            else -> {
                            }
                        }
                        cb?.invoke(true, response.body()?.code, response.body()?.data)
                    } else {
                        // Unsuccessful HTTP responses and transport failures both report false
                        // with a null code and null data.
                        cb?.invoke(false, null, null)
                        when (action) {
                            "auth_bind" -> {
                            }
                            else -> {
                            }
                        }
                    }
                }

                onFailure { _, _ ->
                    cb?.invoke(false, null, null)
                    when (action) {
                        "auth_bind" -> {
                        }
                        else -> {
                        }
                    }
                }
            }
    }

    /**
     * Sorts characters in ascending UTF-16 order and rebuilds the string by concatenation, e.g.
     * "ba1" becomes "1ab".
     */
    private fun sortCharacters(str: String): String {
        val chars = str.toCharArray()
        Arrays.sort(chars)
        var context = ""
        for (c in chars) {
            context += c
        }
        return context
    }

    /**
     * Registered under the CoroutineExceptionHandler key, so an uncaught exception in the launched
     * request ends as a failed callback with an empty message.
     */
    private class SendCaptchaExceptionHandler(
        private val cb: ((success: Boolean, msg: String?) -> Unit)?
    ) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            cb?.invoke(false, "")
        }
    }


}
