/*
 * Declares the Retrofit endpoints for league push forms: a paged list, a detail fetch by rowid, an
 * audit post that sends rowid and status as form fields, and a multipart upload. Each returns a
 * Call that has not run yet, wrapped in ResponseBaseBean, so the caller enqueues it, for example
 * with the request helpers in app.net.request.
 */
package app.league.api

import com.cydanix.dranolor.dranolor_api.assistant.bean.LeagueFormBean
import com.cydanix.dranolor.dranolor_api.assistant.bean.LeagueFormDetail
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import okhttp3.MultipartBody

/**
 * Retrofit builds the implementation from these annotations. In addLeaguePush, title, content and
 * target go in the URL query string and only the parts list goes in the multipart body. Retrofit
 * leaves a null query or field value out of the request.
 */
interface LeagueFormApi {

    /**联赛表单列表*/
    @GET("v1/anchor/league/push/list")
    fun listLeaguePush(@Query("page") page: Int): Call<ResponseBaseBean<List<LeagueFormBean>>>

    /**联赛表单详情*/
    @GET("v1/anchor/league/push/detail")
    fun fetchLeaguePushDetail(@Query("rowid") rowid: Int?): Call<ResponseBaseBean<LeagueFormDetail>>

    /**联赛同意拒绝*/
    @POST("v1/anchor/league/push/audit")
    @FormUrlEncoded
    fun auditLeaguePush(@Field("rowid") rowid: Int?, @Field("status") status: Int?): Call<ResponseBaseBean<Any>>

    /**联赛上传推流地址*/
    @Multipart
    @POST("v1/anchor/league/push/add")
    fun addLeaguePush(
        @Query("title") title: String?,
        @Query("content") content: String?,
        @Query("target") target: String,
        @Part part: List<MultipartBody.Part>
    ): Call<ResponseBaseBean<Any>>

}
