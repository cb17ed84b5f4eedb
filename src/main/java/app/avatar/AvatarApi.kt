/*
 * Declares the Retrofit endpoints for avatars: a GET that fetches system avatars for a sex query
 * value, and two POSTs to the same upload_avatar path, one form-encoded with a default avatar
 * string and one multipart carrying file parts.
 */
package app.avatar

import app.network.wrapper.BaseCall
import com.cydanix.feature.member.avatar.bean.SysAvatarBean
import okhttp3.MultipartBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import java.util.ArrayList

/**
 * AvatarServiceImpl gets an instance from ApiClient.getDefaultService, and each method returns a
 * BaseCall that the caller enqueues.
 */
interface AvatarApi {
    /**
     * 获取默认头像
     */
    @GET("members/v1/avatar/default_rand")
    fun fetchSysAvatars(
        @Query("sex") gender: Int
    ): BaseCall<SysAvatarBean>

    /**
     * 上传默认头像接口
     */
    @FormUrlEncoded
    @POST("members/v1/upload_avatar")
    fun uploadDefaultAvatar(
        @Field("default_avatar") defaultAvatar: String,
        @Field("source") source: Int = 0
    ): BaseCall<Any>

    /**
     * 上传头像接口
     */
    @Multipart
    @POST("members/v1/upload_avatar")
    fun uploadAvatarParts(@Part body: ArrayList<MultipartBody.Part>): BaseCall<Any>
}
