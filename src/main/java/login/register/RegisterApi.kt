/*
 * Retrofit interface for registration endpoints: member creation, default resource and
 * register-to-chat lookups, and avatar upload.
 */
package login.register

import androidx.annotation.IntRange
import retrofit2.Call as ApiCall
import app.network.wrapper.BaseCall
import com.cydanix.core.common.data.member.Member
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.feature.login.register.RegChatBean
import com.daltavia.feature.login.register.RegResBean
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface RegisterApi {

    /**
     * The leading slash makes Retrofit resolve this path from the host root rather than the base
     * URL path used by the other endpoints. Identity data goes in the query string, while the two
     * nullable risk tokens are form fields.
     */
    @POST("/auth/v1/members/create")
    @FormUrlEncoded
    fun createMember(
        @Query("auth_id") authId: String,
        @Query("sex") sex: Int,
        @Query("nickname") nickname: String,
        @Query("age") @IntRange age: Int,
        @Query("birthday") birthDay: String,
        @Field("ali_risk_token") aliRiskToken: String?,
        @Field("yd_risk_token") ydRiskToken: String?,
    ): ApiCall<ResponseBaseBean<Member>>

    @GET("members/v1/resource/def")
    fun fetchResourceDef(): BaseCall<RegResBean>

    @GET("members/v1/reg_to_chat_new")
    fun fetchRegToChat(): BaseCall<RegChatBean>

    @FormUrlEncoded
    @POST("members/v1/upload_avatar")
    fun uploadAvatar(
        @Field("default_avatar") defaultAvatar: String?,
        @Field("wx_avatar_url") wxAvatarUrl: String?,
        @Field("source") source: Int
    ): BaseCall<Any>
}
