/*
 * Retrofit description of the reporting endpoints, with each relative path resolved against the
 * base URL of whatever Retrofit instance creates it. Activation and liveness are form-encoded
 * POSTs whose bodies are parsed into ActiveResult and ApiResult. The three store attribution calls
 * are GETs to clicks/feedback/{market_type} that merge a caller-supplied query map with named
 * parameters and return the raw ResponseBody. A further POST sends an arbitrary request body to
 * the same feedback path as text/plain with only app_id in the query.
 */
package app.market

import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.market.model.ActiveResult
import retrofit2.http.QueryMap
import retrofit2.http.FieldMap
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Every method only builds a Call; nothing is sent until the caller executes or enqueues it.
 * Kotlin callers that omit ctype send 998, and Honor calls that omit os send 0. The map arguments
 * are added alongside the named fields or queries, so a map entry that repeats a named key is sent
 * twice rather than replaced.
 */
interface ReportApi {

    // 激活上报
    @FormUrlEncoded
    @POST("action/active")
    fun reportActive(
        @FieldMap
        commonArgs: Map<String, String>,
        @Field("os")
        os: Int,
        @Field("distinct_id")
        distinctId: String,
        @Field("channel_name")
        channelName: String,
        @Field("app_name")
        appName: String
    ): Call<ActiveResult>

    // OPPO 归因上报
    @GET("clicks/feedback/{market_type}")
    fun reportOppoAttribution(
        @Path("market_type")
        marketType: String,
        @QueryMap
        commonArgs: Map<String, String>,
        @Query("ts_ms")
        tsMs: String,
        @Query("aid")
        aid: String,
        @Query("click_id")
        clickId: String,
        @Query("account_id")
        accountId: String,
        @Query("pkg")
        pkg: String,
        @Query("user_aciton_set_id")
        userActionSetId: String,
        @Query("app_id")
        appId: String,
        @Query("ctype")
        ctype: Int = 998,
    ): Call<ResponseBody>

    // 荣耀归因上报
    @GET("clicks/feedback/{market_type}")
    fun reportHonorAttribution(
        @Path("market_type")
        marketType: String,
        @QueryMap
        commonArgs: Map<String, String>,
        @Query("callback")
        callback: String,
        @Query("aid")
        aid: String,
        @Query("cid")
        cid: String,
        @Query("ts")
        ts: String,
        @Query("account_id")
        accountId: String,
        @Query("app_id")
        appId: String,
        @Query("os")
        os: Int = 0,
        @Query("ctype")
        ctype: Int = 998,
    ): Call<ResponseBody>

    // 华为归因上报
    @GET("clicks/feedback/{market_type}")
    fun reportHuaweiAttribution(
        @Path("market_type")
        marketType: String,
        @QueryMap
        commonArgs: Map<String, String>,
        @Query("callback")
        callback: String,
        @Query("aid")
        aid: String,
        @Query("cid")
        cid: String,
        @Query("ts")
        ts: String,
        @Query("account_id")
        accountId: String,
        @Query("user_action_set_id")
        userActionSetId: String,
        @Query("app_id")
        appId: String,
        @Query("ctype")
        ctype: Int = 998,
    ): Call<ResponseBody>

    // 以纯文本请求体上报
    @POST("clicks/feedback/{market_type}")
    @Headers("Content-Type: text/plain")
    fun reportFeedbackBody(
        @Path("market_type")
        marketType: String,
        @Query("app_id")
        appId: String,
        @Body
        body: RequestBody
    ): Call<ResponseBody>

    // 探活上报
    @FormUrlEncoded
    @POST("action/oe_alive")
    fun reportAlive(
        @Field("android_id")
        androidId: String,
        @Field("oaid")
        oaid: String,
        @Field("package_name")
        packageName: String
    ): Call<ApiResult>

}
