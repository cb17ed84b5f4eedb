package app.live.mask.room.data.remote.api

import cn.com.cydanix.feature.maskedball.maskedball_api.bean.EditRoomInfoRequestBody
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.GetAvatarResponseBody
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.MaskMembersInfoResponse
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.MaskRoomBgBean
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.MicRecordBean
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.RoleBean
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.MaskRoomRequestBody
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.QueryChatResponseBody
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.common.CydaNixMember
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.common.GroupChatMessageBody
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.common.VideoChatMsgResponse
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.ui.live.mask.bean.MaskRoom
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The masked-ball room's API (小队/蒙面舞会 rooms), in the paths of LiveGroupApi's v3/smallteams
 * family: the room is named by room_id in each call.
 */
interface SmallTeamApi {

    /** Enters the room (n_type 1) or only reads it (n_type 0), with the mask chosen. */
    @POST("v3/smallteams/masked_rooms/enter")
    fun fetchMaskRoom(@Body body: MaskRoomRequestBody?): Call<ResponseBaseBean<MaskRoom>>

    /** The masks (avatars and nicknames) the member may choose from before entering. */
    @GET("v3/smallteams/masked_rooms/avatars")
    fun getMaskMemberAvatar(@Query("room_id") roomId: String?, @Query("type") type: Int): Call<ResponseBaseBean<GetAvatarResponseBody>>

    /** A chat line (type "text") or a sticker (type "image") to the room. */
    @POST("v3/smallteams/masked_rooms/messages")
    fun sendMessage(@Query("room_id") roomId: String?, @Query("type") type: String?, @Body body: GroupChatMessageBody?): Call<ResponseBaseBean<VideoChatMsgResponse>>

    /** Follows (type 1) or unfollows (0) the room. */
    @FormUrlEncoded
    @POST("v3/smallteams/masked_rooms/relation")
    fun setRelation(@Field("room_id") roomId: String?, @Field("type") type: Int): Call<ResponseBaseBean<Any>>

    /** Applies for a mic seat (type 1) or withdraws the application (0). */
    @FormUrlEncoded
    @POST("v3/smallteams/masked_rooms/mic/apply")
    fun applyMic(@Field("room_id") roomId: String?, @Field("type") type: Int): Call<ResponseBaseBean<Any>>

    /** The owner's or a manager's answer to an application: agree (type 1) or refuse (0). */
    @FormUrlEncoded
    @POST("v3/smallteams/masked_rooms/mic/apply/review")
    fun reviewApply(@Field("room_id") roomId: String?, @Field("member_id") memberId: String?, @Field("type") type: Int): Call<ResponseBaseBean<Any>>

    /** Opens (type 1) or closes (0) a mic on a seat: one's own, or [targetId]'s. */
    @FormUrlEncoded
    @POST("v3/smallteams/masked_rooms/mic/switch")
    fun switchMic(@Field("room_id") roomId: String?, @Field("type") type: Int, @Field("target_id") targetId: String?): Call<ResponseBaseBean<Any>>

    /** Leaves the seat, or takes [targetId] off it. */
    @FormUrlEncoded
    @POST("v3/smallteams/masked_rooms/mic/exit")
    fun exitMic(@Field("room_id") roomId: String?, @Field("target_id") targetId: String?): Call<ResponseBaseBean<Any>>

    /** The owner's or a manager's invitation of [memberId] to a mic seat. */
    @FormUrlEncoded
    @POST("v3/smallteams/masked_rooms/mic/invite")
    fun inviteMic(@Field("room_id") roomId: String?, @Field("member_id") memberId: String?): Call<ResponseBaseBean<Any>>

    /** Accepts (type 1) or declines (0) an invitation to a seat. */
    @FormUrlEncoded
    @POST("v3/smallteams/masked_rooms/mic/invite/handle")
    fun handleInvitedMic(@Field("room_id") roomId: String?, @Field("type") type: Int): Call<ResponseBaseBean<Any>>

    /** Leaves the room. */
    @FormUrlEncoded
    @POST("v3/smallteams/masked_rooms/exit")
    fun exitChatRoom(@Field("room_id") roomId: String?): Call<ResponseBaseBean<Any>>

    /** The room's members (all of them, or those of [uids]). */
    @GET("v3/smallteams/masked_rooms/members")
    fun getMembersInfo(@Query("room_id") roomId: String?, @Query("uids") uids: String?, @Query("type") type: Int): Call<ResponseBaseBean<ArrayList<CydaNixMember>>>

    /** The conversation, if any, between the member and [memberId]. */
    @GET("v3/smallteams/masked_rooms/chat")
    fun queryChat(@Query("room_id") roomId: String?, @Query("member_id") memberId: String?, @Query("source") source: String?): Call<ResponseBaseBean<QueryChatResponseBody>>

    /** A page of the members applying for a mic seat, from [cursor] (null: the first). */
    @GET("v3/smallteams/masked_rooms/mic/applying")
    fun applyingMembers(@Query("room_id") roomId: String?, @Query("cursor") cursor: String?, @Query("page") page: Int): Call<ResponseBaseBean<MaskMembersInfoResponse>>

    /** A page of the room's mic records (per day: time live, mic time, members on the mic). */
    @GET("v3/smallteams/masked_rooms/mic/records")
    fun getMicRecords(@Query("room_id") roomId: String?, @Query("page") page: Int): Call<ResponseBaseBean<List<MicRecordBean>?>>

    /** The room's managers. */
    @GET("v3/smallteams/masked_rooms/roles")
    fun getRoleList(@Query("room_id") roomId: String?): Call<ResponseBaseBean<List<RoleBean>>>

    /** The owner's change of a member's role: make manager (type 1), or remove the role (0, 2). */
    @FormUrlEncoded
    @POST("v3/smallteams/masked_rooms/roles/manage")
    fun manageMember(@Field("room_id") roomId: String?, @Field("member_id") memberId: String?, @Field("type") type: Int): Call<ResponseBaseBean<Any>>

    /** The backgrounds the owner may give the room. */
    @GET("v3/smallteams/masked_rooms/backgrounds")
    fun getRoomBgList(@Query("room_id") roomId: String?): Call<ResponseBaseBean<List<MaskRoomBgBean>>>

    /** Gives the room the background [backgroundId]. */
    @FormUrlEncoded
    @POST("v3/smallteams/masked_rooms/background")
    fun changeRoomBg(@Field("room_id") roomId: String?, @Field("background_id") backgroundId: String?): Call<ResponseBaseBean<Any>>

    /** A new title or slogan (notice) of the room; the field not edited is sent empty. */
    @POST("v3/smallteams/masked_rooms/info")
    fun editRoomInfo(@Query("room_id") roomId: String?, @Body body: EditRoomInfoRequestBody): Call<ResponseBaseBean<Any>>

    /** Invites friends ([memberIds]) into the room. */
    @FormUrlEncoded
    @POST("v3/smallteams/masked_rooms/invite")
    fun inviteToMaskRoom(@Field("room_id") roomId: String?, @Field("member_ids[]") memberIds: List<String>?): Call<ResponseBaseBean<Any>>
}
