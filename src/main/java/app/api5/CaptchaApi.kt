package app.api5

import app.annotation2.MethodTrace
import com.daltavia.business.login.bean.PhoneValidateResponse
import retrofit2.http.QueryMap as iliI1iliiI_2
import retrofit2.http.POST as lIi1lIlllI_2

/**
 * Retrofit-style service: the annotations name the endpoint and how the params map is sent.
 */
interface CaptchaApi {

    /**
     * 发送验证码
     */
    @lIi1lIlllI_2("/auth/v1/send_captcha")
    @MethodTrace
    suspend fun sendCaptcha(
        @iliI1iliiI_2 params: Map<String, String>
    ): PhoneValidateResponse
}
