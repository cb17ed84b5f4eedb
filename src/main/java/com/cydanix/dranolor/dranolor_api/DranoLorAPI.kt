/*
 * Declares Retrofit endpoints for the room module. Each method maps to a path, and its arguments
 * become form fields or query parameters. It returns either a Call or an RxJava Observable
 * wrapping ResponseBaseBean, and nothing is sent until the caller enqueues the Call or subscribes
 * to the Observable.
 */
package com.cydanix.dranolor.dranolor_api

import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.core.common.data.ralrirel.RalrirelFriendBean
import com.cydanix.dranolor.dranolor_api.bean.HistoryFamilyData
import com.cydanix.dranolor.dranolor_api.bean.MatchResultWrapper
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The room module's own requests of the route handler (matching, quick join, CP orders, live
 * status), beside app.api.service.DranoLorApi.
 */
interface DranoLorAPI {

    @POST("v1/room_intimate/public_live_match")
    @FormUrlEncoded
    fun requestPublicLiveMatch(@Field("mode") roomMode: Int): Call<ResponseBaseBean<MatchResultWrapper>>

    /**
     * A property rather than a function, so each read of it runs the proxy's getter and builds a
     * new Call.
     */
    @get:GET("v1/room_intimate/check_history_family")
    val checkHistorySelvoFen: Call<ResponseBaseBean<HistoryFamilyData>>

    /**
     * Unlike requestPublicLiveMatch, the answer's type lets the wrapped MatchResultWrapper be
     * null.
     */
    @GET("v1/room_intimate/match_room")
    fun matchRoom(@Query("mode") mode: Int, @Query("times") times: Int): Call<ResponseBaseBean<MatchResultWrapper?>>

    @GET("v1/room_intimate/quick_join_room")
    fun quickJoinRoom(@Query("type") type: Int): Call<ResponseBaseBean<LiveParamsBean?>>

    /**
     * Answers with an Observable instead of a Call, so the status arrives only when the caller
     * subscribes.
     */
    @GET("v1/room_intimate/member_live_status")
    fun getMemberLiveStatus(@Query("member_id") memberId: String?): io.reactivex.Observable<ResponseBaseBean<Any?>>

    @POST("v1/room_intimate/notify_target")
    @FormUrlEncoded
    fun notifyTarget(@Field("target") target: String?): Call<ResponseBaseBean<Any?>>

    /** The members bound to [targetId] by an intimate relation (RalrirelFriendsObserver keeps them in RalrirelFriendCache). */
    @GET("/members/v1/intimacy_relation/relation_members")
    fun requestRalrirelFriends(
        @Query("targetId") targetId: String,
        @Query("scene_type") scene_type: String? = null,
        @Query("room_id") room_id: String? = null
    ): io.reactivex.Observable<ResponseBaseBean<ArrayList<RalrirelFriendBean>>>

    /**
     * The list goes out as one repeated order_ids[] field per entry; for example, ids [3, 7]
     * become two order_ids[] fields next to one scene field.
     */
    @POST("v1/room_intimate/grab_cp_orders")
    @FormUrlEncoded
    fun grabCpOrders(@Field("order_ids[]") orderIds: List<Int>, @Field("scene") scene: String): Call<ResponseBaseBean<Any?>>
}
