package app.live.mask.room.data.remote.api

import cn.com.cydanix.feature.maskedball.maskedball_api.bean.EditRoomInfoRequestBody
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.GetAvatarResponseBody
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.MaskMembersInfoResponse
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.MaskRoomBgBean
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.MaskSpecialAudioBean
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.MicRecordBean
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.RoleBean
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.SmallTeam
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.SmallTeamMusicTag
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.Song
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

    /** The owner's change of a member's role, [type] saying which (the role page sends 2 to take a manager's role away). */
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

    /** The team (room) with its music and mode, read again by the music panel. */
    @GET("v3/smallteams/{id}")
    fun getSmallTeam(@retrofit2.http.Path("id") id: String?, @Query("page") page: Int, @Query("scene") scene: Int): Call<SmallTeam>

    /**
     * Plays [songId] in the room: the answer is the team with its new music. [nextId] is the song
     * after it when that one is not cached yet (empty otherwise); [replace] 1 marks a song of the
     * member's own phone, whose name and singer are sent as given.
     */
    @FormUrlEncoded
    @POST("v3/smallteams/music/cut")
    fun cutSong(
        @Field("room_id") roomId: String?,
        @Field("scene") scene: Int,
        @Field("song_id") songId: String?,
        @Field("next_id") nextId: String?,
        @Field("name") name: String?,
        @Field("singer") singer: String?,
        @Field("replace") replace: Int
    ): Call<SmallTeam>

    /** A page of the songs of a music tag. */
    @GET("v3/smallteams/music/songs")
    fun getMusics(@Query("room_id") roomId: String?, @Query("category_id") categoryId: String?, @Query("page") page: Int, @Query("scene") scene: Int): Call<ResponseBaseBean<ArrayList<Song>>>

    /** The music tags of a scene; [configuration] 1 adds the configured ones. */
    @GET("v3/smallteams/music/tags")
    fun getMusicTags(@Query("scene") scene: Int, @Query("configuration") configuration: Int): Call<ResponseBaseBean<List<SmallTeamMusicTag>>>

    /** The room's special sounds. */
    @GET("v3/smallteams/masked_rooms/special_audios")
    fun getSpecialAudioList(): Call<ResponseBaseBean<List<MaskSpecialAudioBean>>>

    /** What the member did with the room's invitation banner (1 went to see it, 3 closed it). */
    @FormUrlEncoded
    @POST("v3/smallteams/masked_rooms/invite/action")
    fun reportInviteAction(@Field("room_id") roomId: String?, @Field("type") type: Int): Call<ResponseBaseBean<Any>>
}
