/*
 * Declares the Retrofit call for real-name authentication, which posts the form fields to the
 * Alipay auth endpoint.
 */
package authapi

import com.daltavia.feature.auth.ali.repository.data.AliAuthResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 实名认证接口：提交姓名与身份证号（均已加密），返回认证结果。
 */
interface AuthApi {

    @POST("/auth/v1/ali_auth")
    @FormUrlEncoded
    fun aliAuth(
        @Field("scene") scene: String?,
        @Field("name") name: String?,
        @Field("back_url") backUrl: String?,
        @Field("id_card_no") idCardNo: String?,
        @Field("name_auth") nameAuth: Boolean,
        @Field("source") source: Int
    ): Call<AliAuthResponse>
}
