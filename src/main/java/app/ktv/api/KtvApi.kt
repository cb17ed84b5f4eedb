/*
 * Declares the Retrofit calls for a KTV room's song queue: deleting, cutting, ordering and setting
 * songs on top, settling a finished song, reporting a score, and listing orders, participants,
 * quick singers and recommended songs. Each method only builds a Call. Nothing is sent until the
 * caller executes or enqueues it, and the reply is parsed into a ResponseBaseBean wrapping the
 * given type.
 */
package app.ktv.api

import com.fennevik.bean.KTVScoreReportBean
import com.fennevik.bean.KtvRoleListBean
import com.fennevik.bean.KtvSingersWrapper
import com.fennevik.bean.KtvSongInfo
import com.fennevik.bean.KtvSongScoreBean
import com.fennevik.bean.OrderListBean
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface KtvApi {

    @FormUrlEncoded
    @POST("/live/v1/ktv/delete_song")
    fun deleteSong(
            @Field("room_id") roomId: Int,
            @Field("song_id") songId: String,
            @Field("unique_id") uniqueId: String
    ): Call<ResponseBaseBean<Any>>

    /**
     * cp_id defaults to null, and Retrofit leaves a null field out of the body, so callers may
     * omit it.
     */
    @FormUrlEncoded
    @POST("/live/v1/ktv/cut_song")
    fun cutSong(
            @Field("room_id") roomId: Int,
            @Field("song_id") songId: String,
            @Field("unique_id") uniqueId: String,
            @Field("duration") duration: Long,
            @Field("cp_id") cp_id: String? = null
    ): Call<ResponseBaseBean<Any>>

    /**
     * With no leading slash, this path resolves against the base URL's path rather than the host
     * root; the body is written by the configured converter.
     */
    @POST("live/v1/ktv/report_score_newly")
    fun reportScore(@Body body: KTVScoreReportBean): Call<ResponseBaseBean<KtvSongScoreBean>>

    @GET("/live/v1/ktv/order_list")
    fun getOrderList(@Query("room_id") roomId: Int): Call<ResponseBaseBean<OrderListBean>>

    @GET("/live/v1/ktv/quick_singer_list")
    fun getQuickSingers(@Query("page") page: Int): Call<ResponseBaseBean<KtvSingersWrapper>>

    @GET("/live/v1/ktv/rec_song")
    fun recSong(@Query("room_id") roomId: Int, @Query("singer_name") songName: String): Call<ResponseBaseBean<KtvSongInfo>>

    @FormUrlEncoded
    @POST("v1/room_intimate/mic_switch")
    fun switchMic(@Field("room_id") roomId: String, @Field("type") type: Int): Call<ResponseBaseBean<String>>

    @FormUrlEncoded
    @POST("/live/v1/ktv/order_song")
    fun orderSong(
            @Field("room_id") roomId: Int,
            @Field("song_id") songId: String,
            @Field("lrc_token") lrcToken: String
    ): Call<ResponseBaseBean<Any>>

    @GET("/live/v1/ktv/participant_list")
    fun getParticipants(@Query("room_id") roomId: Int): Call<ResponseBaseBean<KtvRoleListBean>>

    /**
     * All three fields are nullable, and any one that is null is dropped from the form body rather
     * than sent empty.
     */
    @FormUrlEncoded
    @POST("live/v1/ktv/song_end_settle")
    fun settleSong(
            @Field("unique_id") uniqueId: Int?,
            @Field("song_id") songId: String?,
            @Field("room_id") roomId: String?
    ): Call<ResponseBaseBean<Any>>

    @FormUrlEncoded
    @POST("/live/v1/ktv/set_top")
    fun setTop(
            @Field("room_id") roomId: Int,
            @Field("song_id") songId: String,
            @Field("unique_id") uniqueId: String
    ): Call<ResponseBaseBean<Any>>
}
