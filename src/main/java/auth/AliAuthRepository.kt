package auth

import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.feature.auth.ali.repository.data.AliAuthResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Server side of the Alipay face verification: the request that returns the verification token
 * and ticket, and the check of a finished ticket. The fields are those of AuthParam.
 */
interface AliAuthRepository {

    @FormUrlEncoded
    @POST("/auth/v1/ali_auth")
    fun authenticate(
        @Field("scene") scene: String,
        @Field("real_name") realName: String?,
        @Field("id_card_no") idCardNo: String?,
        @Field("source") source: Int,
        @Field("face") face: Boolean,
        @Field("meta_info") metaInfo: String?
    ): Call<AliAuthResponse>

    @FormUrlEncoded
    @POST("/auth/v1/ali_auth/result")
    fun checkToken(@Field("ticket_id") ticketId: String?): Call<ResponseBaseBean<Any?>>
}
