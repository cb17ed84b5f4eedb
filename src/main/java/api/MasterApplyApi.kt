/*
 * Retrofit interface for the mentor endpoints under /v1/mentor, plus one chat lookup under
 * chats/v1. Callers get an instance through the companion, which asks ApiClient for the default
 * service. Every method carries MethodTrace, so its body goes through the plain Gson converters.
 * List calls take a page number in the query. Apply and handling calls send form fields.
 */
package api

import app.annotation2.MethodTrace
import app.network.ApiClient
import com.cydanix.core.common.data.member.ShituTabInfo
import com.cydanix.core.common.data.member.ShituTaskDetailBean
import com.cydanix.member.shitu.bean.ShituApplyListWrapper
import com.cydanix.member.shitu.bean.ShituApplyStatus
import com.cydanix.member.shitu.bean.ShituChatId
import com.cydanix.member.shitu.bean.ShituOpeListWrapper
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Master/apprentice (shitu) requests. Suspend functions that return the bean directly: the
 * MethodTrace converter takes it from the response's data; a failed request throws, and the
 * caller's launchHttp/launchRequest handles it.
 */
interface MasterApplyApi {

    /**
     * One page of the shitu list. The page number is passed unchanged as the page query parameter.
     */
    @GET("/v1/mentor/get_shitu_list")
    @MethodTrace
    suspend fun getShituList(@Query("page") page: Int): ShituOpeListWrapper

    /**
     * One page of applications. The page goes in page and the roleType filter in role_type, both
     * as query parameters.
     */
    @GET("/v1/mentor/get_apply_list")
    @MethodTrace
    suspend fun getApplyList(@Query("page") page: Int, @Query("role_type") roleType: Int): ShituApplyListWrapper

    @FormUrlEncoded
    @POST("/v1/mentor/handle_apply")
    @MethodTrace
    suspend fun handleApply(@Field("apply_id") applyId: Int?, @Field("status") status: Int): Any?

    @FormUrlEncoded
    @POST("/v1/mentor/apply_shoutu")
    @MethodTrace
    suspend fun applyShoutu(@Field("content") content: String): Any?

    @FormUrlEncoded
    @POST("/v1/mentor/apply_baishi")
    @MethodTrace
    suspend fun applyBaishi(@Field("content") content: String): Any?

    /** Invites the member to become this user's apprentice. */
    @FormUrlEncoded
    @POST("/v1/mentor/apply_master")
    @MethodTrace
    suspend fun applyMaster(@Field("target_id") targetId: String?): Any?

    /** Asks the member to become this user's master. */
    @FormUrlEncoded
    @POST("/v1/mentor/apply_for_master")
    @MethodTrace
    suspend fun applyForMaster(@Field("target_id") targetId: String?): Any?

    @GET("/v1/mentor/get_apply_status")
    @MethodTrace
    suspend fun getApplyStatus(@Query("apply_id") applyId: Int): ShituApplyStatus?

    @GET("/v1/mentor/get_recom_master_list")
    @MethodTrace
    suspend fun getRecomMasterList(): ShituOpeListWrapper?

    @GET("/v1/mentor/get_shitu_tab_info")
    @MethodTrace
    suspend fun getShituTabInfo(): ShituTabInfo

    /**
     * The target is a nullable String id here, and the answer itself may be null, so callers must
     * handle both.
     */
    @GET("/v1/mentor/get_shitu_task_detail")
    @MethodTrace
    suspend fun getShituTaskDetail(@Query("target_id") targetId: String?): ShituTaskDetailBean?

    @GET("chats/v1/chat_info")
    @MethodTrace
    suspend fun getChatId(@Query("target_id") targetId: String, @Query("chat_type") type: String): ShituChatId?

    companion object {
        // The companion keeps no instance. Each call asks ApiClient.getDefaultService for the
        // interface again.
        fun create(): MasterApplyApi = ApiClient.getDefaultService(MasterApplyApi::class.java)

        // Same as create(), so it also returns whatever ApiClient gives on that call.
        fun getInstance(): MasterApplyApi = create()
    }
}
