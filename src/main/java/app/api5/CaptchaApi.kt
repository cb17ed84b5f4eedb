/*
 * Retrofit endpoint that POSTs the supplied map as URL query parameters to send a captcha and
 * suspends until the response is parsed.
 */
package app.api5

import app.annotation2.MethodTrace
import com.daltavia.business.login.bean.PhoneValidateResponse
import retrofit2.http.QueryMap
import retrofit2.http.POST

interface CaptchaApi {

    /**
     * 发送验证码
     */
    @POST("/auth/v1/send_captcha")
    @MethodTrace
    suspend fun sendCaptcha(
        @QueryMap params: Map<String, String>
    ): PhoneValidateResponse
}
