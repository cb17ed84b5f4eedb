/*
 * Declares the room-invite and family-PK endpoints as a Retrofit interface. Actions are form
 * POSTs, and reads are GETs with one query parameter. Each method returns a Call that does nothing
 * until it is executed or enqueued, and its body is parsed as ResponseBaseBean with the given data
 * type. Every path begins with a slash, so it resolves against the host alone and drops any path
 * in the base URL.
 */
package app.roominvite.api

import com.cydanix.dranolor.dranolor_api.family.bean.FamilyListWrapper
import com.cydanix.dranolor.dranolor_api.pk.bean.PKContributionBean
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The room-invite and family-PK calls that RoomInviteApiImpl makes. The first commit names no
 * paths for them: each path is the method's name under /live/v1/room_invite/ (the stand-in server
 * answers them there), and each field is named as the implementation's parameter.
 */
interface ApiService {

    @FormUrlEncoded
    @POST("/live/v1/room_invite/handle_room_invite")
    fun handleRoomInvite(
        @Field("room_id") roomId: String?,
        @Field("invite_id") inviteId: String?,
        @Field("ope") ope: Int?
    ): Call<ResponseBaseBean<Any?>>

    @FormUrlEncoded
    @POST("/live/v1/room_invite/ban_from_room")
    fun banFromRoom(
        @Field("room_id") roomId: String?,
        @Field("target_room_id") targetRoomId: String?,
        @Field("time_duration") timeDuration: Int?
    ): Call<ResponseBaseBean<Any?>>

    /**
     * This is a GET, so pk_id travels in the query string. A null pkId drops the parameter and the
     * request still goes out.
     */
    @GET("/live/v1/room_invite/get_pk_contribution")
    fun getPkContribution(@Query("pk_id") pkId: String?): Call<ResponseBaseBean<PKContributionBean?>>

    @FormUrlEncoded
    @POST("/live/v1/room_invite/update_invite_status")
    fun updateInviteStatus(
        @Field("invite_id") inviteId: String?,
        @Field("ope") ope: Int?
    ): Call<ResponseBaseBean<Any?>>

    @FormUrlEncoded
    @POST("/live/v1/room_invite/send_room_invite")
    fun sendRoomInvite(
        @Field("room_id") roomId: String?,
        @Field("target_id") targetId: String?,
        @Field("source") source: String?
    ): Call<ResponseBaseBean<Any?>>

    @GET("/live/v1/room_invite/get_family_list")
    fun getFamilyList(@Query("family_id") familyId: String?): Call<ResponseBaseBean<FamilyListWrapper?>>

    @FormUrlEncoded
    @POST("/live/v1/room_invite/set_room_operation")
    fun setRoomOperation(
        @Field("room_id") roomId: String?,
        @Field("ope") ope: Int?
    ): Call<ResponseBaseBean<Any?>>

    @FormUrlEncoded
    @POST("/live/v1/room_invite/cancel_invite")
    fun cancelInvite(@Field("invite_id") inviteId: String?): Call<ResponseBaseBean<Any?>>
}
