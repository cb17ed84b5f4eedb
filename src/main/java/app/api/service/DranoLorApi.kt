/*
 * Declares the Retrofit HTTP endpoints for intimate rooms, room mics, member relations, groups,
 * gifts, games, matching, uploads and red-packet activities, and holds no logic of its own:
 * Retrofit builds each request from the annotations when a method is called. Callers get an
 * implementation through getInstance, which passes the interface class to ApiClient for a chosen
 * client type. Most methods return a retrofit2 Call wrapping ResponseBaseBean, so nothing is sent
 * until the caller executes or enqueues it, and each Call runs at most once. The two suspend
 * methods send as soon as they are invoked and return the parsed body, and the two Observable
 * methods send on subscription. Paths that start with a slash replace any path in the base URL,
 * while the others are appended to it, so "members/..." and "/members/..." reach the same address
 * only when the base URL ends at the host root.
 */
package app.api.service

import app.network.ApiClient
import com.cydanix.core.common.data.ralrirel.AllRelationWrapper
import com.cydanix.core.common.data.ralrirel.RalrirelFriendBean
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.gift.GiftSend
import com.cydanix.core.common.data.gift.PublicLiveHitGoldPigMsgData
import com.cydanix.core.common.data.keepsake.KeepsakeSendCpBean
import com.cydanix.core.common.data.live.OnMicRedPacketBean
import com.cydanix.core.common.data.live.PublicLiveRoomListBean
import com.cydanix.core.common.data.live.RecruitSummary
import com.cydanix.core.common.data.live.TaskWrapper
import com.cydanix.core.common.data.live.WarningTipsBean
import com.cydanix.core.common.data.member.FollowInfo
import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.member.MemberPlaymateRelation
import com.cydanix.core.common.data.member.MemberStateExtModel
import com.cydanix.core.common.data.report.BuryReportLogBody
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorToken
import com.cydanix.feature.common.bean.bean.dranolor.MemberWrapper
import com.cydanix.feature.config.bean.PublicLiveCategoryBean
import com.cydanix.dranolor.dranolor_api.bean.AddFriendApplyBean
import com.cydanix.dranolor.dranolor_api.bean.ApplyRequestBean
import com.cydanix.dranolor.dranolor_api.bean.BeneCardInfo
import com.cydanix.dranolor.dranolor_api.bean.BuyUnlockResultBean
import com.cydanix.dranolor.dranolor_api.bean.CaptainCardResponseBean
import com.cydanix.dranolor.dranolor_api.bean.CheckAddPlaymateBean
import com.cydanix.dranolor.dranolor_api.bean.EncourageKtvResult
import com.cydanix.dranolor.dranolor_api.bean.FamilyRedPacketBean
import com.cydanix.dranolor.dranolor_api.bean.DranoLorInviteFriendBody
import com.cydanix.dranolor.dranolor_api.bean.DranoLorManagerMemberListBean
import com.cydanix.dranolor.dranolor_api.bean.DranoLorMemberListBean
import com.cydanix.dranolor.dranolor_api.bean.DranoLorNotify
import com.cydanix.dranolor.dranolor_api.bean.DranoLorRoomBody
import com.cydanix.dranolor.dranolor_api.bean.DranoLorRoomMsg
import com.cydanix.dranolor.dranolor_api.bean.HandHoldPopupBean
import com.cydanix.dranolor.dranolor_api.bean.HandHoldRequest
import com.cydanix.dranolor.dranolor_api.bean.HandHoldResponse
import com.cydanix.dranolor.dranolor_api.bean.HeartResponse
import com.cydanix.dranolor.dranolor_api.bean.HistoryFamilyData
import com.cydanix.dranolor.dranolor_api.bean.LiveGameConfigWrapper
import com.cydanix.dranolor.dranolor_api.bean.MatchResultWrapper
import com.cydanix.dranolor.dranolor_api.bean.PersonIntimacyRelationItem
import com.cydanix.dranolor.dranolor_api.bean.PopBossData
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveBackgroundResult
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveBannerActivityData
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveChatId
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveChatMsgBean
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveChatMsgListWrapper
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveCreateRoomCheckBean
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveEditBody
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveEditTopicBody
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveExchangeBgResult
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveImageResult
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveLeagueAppointmentMemberList
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveOwnRoomConfigBean
import com.cydanix.dranolor.dranolor_api.bean.PublicLivePayInfo
import com.cydanix.dranolor.dranolor_api.bean.PublicLivePlaymateWrapper
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveRedPackageProgressBean
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveTaskInfoBean
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveWeddingReserveResult
import com.cydanix.dranolor.dranolor_api.bean.QiaomenMember
import com.cydanix.dranolor.dranolor_api.bean.RainFloatRoomResult
import com.cydanix.dranolor.dranolor_api.bean.RedPacketBean
import com.cydanix.dranolor.dranolor_api.bean.RewardDetailBean
import com.cydanix.dranolor.dranolor_api.bean.RoomRewardInfoBean
import com.cydanix.dranolor.dranolor_api.bean.SayHiResultBean
import com.cydanix.dranolor.dranolor_api.bean.ShareScreenResultBean
import com.cydanix.dranolor.dranolor_api.bean.TqEntryBean
import com.cydanix.dranolor.dranolor_api.bean.TwoActivityDada
import com.cydanix.dranolor.dranolor_api.bean.UploadResult
import com.cydanix.dranolor.dranolor_api.bean.packetrain.AssistResultInfo
import com.cydanix.dranolor.dranolor_api.bean.packetrain.PacketRainMemberInfo
import com.cydanix.dranolor.dranolor_api.bean.packetrain.PacketRainRankList
import com.cydanix.dranolor.dranolor_api.bean.packetrain.PacketRainRewardList
import com.cydanix.dranolor.dranolor_api.family.bean.MidAutumnInfoBean
import com.cydanix.dranolor.dranolor_api.pk.bean.PKFamilyRedRainList
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean

import java.util.ArrayList

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * PublicLive API 服务接口
 */
interface DranoLorApi {

    /**
     * Lets callers write DranoLorApi.getInstance() without holding an instance; the companion has
     * no state of its own.
     */
    companion object {
        /**
         * With no argument the FULL client type is used. Each ClientType value is passed straight
         * to ApiClient, and ApiClient decides what differs between the services it returns for
         * each type.
         */
        fun getInstance(type: ApiClient.ClientType = ApiClient.ClientType.FULL): DranoLorApi {
            // Passing DranoLorApi::class.java is what lets Retrofit read the annotations below and
            // build the request for each method.
            return ApiClient.instance.getService(type, DranoLorApi::class.java)
        }
    }

    // --- Group and Member Management ---
    
    @GET("members/v1/members/relation_all")
    fun getAllRelation(
        @Query("is_need_state") is_need_state: Int,
        @Query("room_id") room_id: Int, 
        @Query("one_id") one_id: String,
        @Query("other_id") other_id: String
    ): Call<ResponseBaseBean<AllRelationWrapper?>>

    @POST("members/v1/members/paid_relation")
    @FormUrlEncoded
    fun payToEstablishRelation(
        @Field("target") targetId: String?,
        @Field("type") type: Int,
        @Field("scene_id") scene_id: Int?,
        @Field("scene_type") sceneType: String,
        @Field("gift_id") gift_id: Int?,
        @Field("original_gold_pay_pm") original_gold_pay_pm: Int? = null,
        @Field("discount_gold_pay_pm") discount_gold_pay_pm: Int? = null
    ): Call<ResponseBaseBean<ApiResult?>>

    /**
     * PUT with a form body holding only target_id; the caller gets the envelope back with no typed
     * payload.
     */
    @PUT("/member-asset/v1/groups/refuse")
    @FormUrlEncoded
    fun refuseGroup(@Field("target_id") targetId: String): Call<ResponseBaseBean<Any?>>

    /**
     * Shares its path with inviteGroupMemberInRoom below, but uses PUT and has no room_id field.
     * The HTTP method is what separates the two requests, so keep each method's verb when editing
     * either one.
     */
    @PUT("/member-asset/v1/groups/invite")
    @FormUrlEncoded
    fun inviteGroupMember(@Field("target_id") targetId: String): Call<ResponseBaseBean<Any?>>

    /**
     * POST to the same path as the PUT above, adding room_id. Both fields are non-null String, so
     * both are always sent.
     */
    @POST("/member-asset/v1/groups/invite")
    @FormUrlEncoded
    fun inviteGroupMemberInRoom(
        @Field("room_id") roomId: String,
        @Field("target_id") targetId: String
    ): Call<ResponseBaseBean<Any?>>

    /**
     * The field key is uid, unlike the target_id key used by the group calls above.
     */
    @POST("/members/v1/intimacy_relation/invite_add")
    @FormUrlEncoded
    fun inviteAddIntimacyRelation(@Field("uid") uid: String): Call<ResponseBaseBean<Any?>>

    // --- Follow and Relation ---
    
    @GET("members/v1/relations/follow_info")
    fun getFollowInfo(@Query("list") memberIds: List<String>): Call<ResponseBaseBean<FollowInfo?>>
    
    /**
     * The ApplyRequestBean is turned into the body by the Retrofit converter, so its JSON or other
     * shape depends on which converter ApiClient registers.
     */
    @POST("/members/v1/relations/follow")
    fun followMember(@Body requestBody: ApplyRequestBean): Call<ResponseBaseBean<Int?>>

    /**
     * Same path as followMember, but a prebuilt RequestBody is sent as is, with whatever content
     * type the caller gave it. This suits callers that assemble the payload themselves.
     */
    @POST("/members/v1/relations/follow")
    fun followMemberWithBody(@Body requestBody: RequestBody): Call<ResponseBaseBean<Int?>>

    /**
     * Both queries are non-null, so both target_id and chat_type appear in every request.
     */
    @GET("chats/v1/chat_info")
    fun getChatInfo(
        @Query("target_id") memberId: String,
        @Query("chat_type") chat_type: String
    ): Call<ResponseBaseBean<PublicLiveChatId?>>

    // --- Room Info ---
    
    @POST("v1/room_intimate/join_room")
    fun joinIntimateRoom(@Body body: DranoLorRoomBody): Call<ResponseBaseBean<DranoLorRoom?>>

    /**
     * The server returns the room after the edit as a DranoLorRoom, so callers can refresh their
     * local room from the response.
     */
    @POST("v1/room_intimate/edit")
    fun editIntimateRoom(@Body body: PublicLiveEditBody): Call<ResponseBaseBean<DranoLorRoom?>>

    /**
     * GET that returns a fresh DranoLorToken for the given room id.
     */
    @GET("v1/room_intimate/refresh_token")
    fun refreshRoomToken(@Query("room_id") roomId: String): Call<ResponseBaseBean<DranoLorToken?>>

    /**
     * The absolute path resolves from the host root, unlike refreshRoomToken just above, which is
     * relative.
     */
    @GET("/v1/room_intimate/room_config")
    fun getRoomConfig(@Query("room_id") room_id: String): Call<ResponseBaseBean<PublicLiveOwnRoomConfigBean?>>

    /**
     * The list's element type is nullable, so a caller that reads the entries must handle null
     * members.
     */
    @GET("v1/room_intimate/knock_door_list")
    fun getKnockDoorList(@Query("room_id") roomId: String): Call<ResponseBaseBean<List<QiaomenMember?>>>

    /**
     * Takes a raw RequestBody, so the caller decides its encoding and content type; the converter
     * is not involved.
     */
    @POST("/v1/room_intimate/set_room_config")
    fun setRoomConfig(@Body requestBody: RequestBody): Call<ResponseBaseBean<Any?>>

    /**
     * The body object is serialized by the converter; the result carries no typed payload.
     */
    @POST("v1/room_intimate/edit_slogan")
    fun editSlogan(@Body body: PublicLiveEditTopicBody): Call<ResponseBaseBean<Any?>>

    /**
     * Takes no parameters; the check relies only on the request's own context, such as whatever
     * headers ApiClient adds.
     */
    @GET("/v1/room_intimate/create_check")
    fun checkCreateRoom(): Call<ResponseBaseBean<PublicLiveCreateRoomCheckBean?>>

    // --- Member List ---

    @GET("/v1/room_intimate/member_list")
    fun getMemberList(@Query("room_id") roomId: String?): Call<ResponseBaseBean<DranoLorManagerMemberListBean?>>

    /**
     * Each uid becomes its own member_list[] query pair. For example, uids ["a","b"] gives
     * member_list[]=a&member_list[]=b before URL encoding. An empty list adds no member_list[]
     * pair at all, while type is always sent.
     */
    @GET("v1/room_intimate/members_info")
    fun getRoomMembersInfo(
        @Query("room_id") roomId: String,
        @Query("member_list[]") uids: List<String>,
        @Query("type") type: Int
    ): Call<ResponseBaseBean<DranoLorMemberListBean?>>

    /**
     * All three fields are nullable, so a null room_id, type or target leaves that key out of the
     * form body instead of sending an empty value.
     */
    @POST("v1/room_intimate/member_role")
    @FormUrlEncoded
    fun setMemberRole(
        @Field("room_id") room_id: Int?,
        @Field("type") type: Int?, 
        @Field("target") targetId: String?
    ): Call<ResponseBaseBean<ApiResult?>>

    /**
     * A null state drops the state field, while room_id and mic_num are always present.
     */
    @POST("v1/room_intimate/set_mic_nature")
    @FormUrlEncoded
    fun setMicNature(
        @Field("room_id") roomId: String,
        @Field("state") state: Int?,
        @Field("mic_num") mic_num: Int
    ): Call<ResponseBaseBean<String?>>

    // --- Rooms List ---

    @GET("/live/v1/rooms/league_members_rooms")
    fun getLeagueMemberRoomList(
        @Query("mode") tagId: Int? = null,
        @Query("league_id") leagueId: String?,
        @Query("family_id") familyId: String?,
        @Query("refresh_count") refresh_count: Int? = null
    ): Call<ResponseBaseBean<PublicLiveRoomListBean?>>

    // --- Messages ---
    
    @POST("v1/room_intimate/send_msg")
    fun sendRoomMsg(@Body msgBean: PublicLiveChatMsgBean): Call<ResponseBaseBean<PublicLiveChatMsgBean?>>

    /**
     * Pages through the room's messages one page per call; the page number is passed as given,
     * with no check here.
     */
    @GET("v1/room_intimate/pull_room_msgs")
    fun pullRoomMsgs(@Query("room_id") roomId: String, @Query("page") page: Int): Call<ResponseBaseBean<PublicLiveChatMsgListWrapper?>>

    /**
     * GET keyed by bene_id only.
     */
    @GET("/v1/activity/bene_card/card_detail")
    fun getBeneCardDetail(@Query("bene_id") bene_id: String): Call<ResponseBaseBean<BeneCardInfo?>>

    /**
     * content and target are always sent. giftId and pack_id are dropped when null, so a card can
     * be published with neither, one or both.
     */
    @POST("/v1/activity/bene_card/publish")
    @FormUrlEncoded
    fun publishBeneCard(@Field("target") target: String, @Field("content") content: String, @Field("gift") giftId: Int?, @Field("pack_id") pack_id: Int?): Call<ResponseBaseBean<Any?>>

    // --- Activity & Log ---

    @GET("/v1/activity/pop")
    fun getActivityPop(): Call<ResponseBaseBean<TwoActivityDada?>>

    /**
     * POST with only a query parameter, so pop_type travels in the URL and Retrofit sends an empty
     * request body. It shares its path with getActivityPop, which uses GET.
     */
    @POST("/v1/activity/pop")
    fun getActivityPopByType(@Query("pop_type") popType: String): Call<ResponseBaseBean<Any?>>

    /**
     * test_name is left out when null, and ope is always sent.
     */
    @FormUrlEncoded
    @POST("/v1/activity/report_result")
    fun reportActivityResult(
        @Field("ope") ope: Int,
        @Field("test_name") test_name: String?
    ): Call<ResponseBaseBean<Any?>>

    // --- Member Info ---

    @GET("members/v1/info")
    fun getMemberInfo(
        @Query("member_id") memberId: String,
        @Query("refer_page") refer_page: String
    ): Call<ResponseBaseBean<Member?>>

    /**
     * A null roomId drops room_id from the form, while type and mic_num are always sent.
     */
    @POST("v1/room_intimate/mic_apply")
    @FormUrlEncoded
    fun applyRoomMic(
        @Field("room_id") roomId: String?,
        @Field("type") type: Int,
        @Field("mic_num") mic_num: Int
    ): Call<ResponseBaseBean<Any?>>

    /**
     * The form holds decorate_level and nothing else; no room id is sent with it.
     */
    @POST("v1/room_intimate/set_cp_house_decorate_level")
    @FormUrlEncoded
    fun setCpHouseDecorateLevel(@Field("decorate_level") decorateLevel: Int): Call<ResponseBaseBean<Any?>>

    /**
     * The Kotlin parameter type is sent under the key n_type, not type.
     */
    @POST("v1/room_intimate/mic_lock")
    @FormUrlEncoded
    fun lockRoomMic(
        @Field("room_id") roomId: String,
        @Field("n_type") type: Int,
        @Field("mic_num") mic_num: Int
    ): Call<ResponseBaseBean<String?>>

    /**
     * target_id is optional; when it is null only room_id is posted.
     */
    @POST("v1/room_intimate/mic_off")
    @FormUrlEncoded
    fun turnOffRoomMic(
        @Field("room_id") roomId: String,
        @Field("target_id") targetId: String?
    ): Call<ResponseBaseBean<String?>>

    /**
     * Sends the room and the target mic number; the result payload is a nullable String.
     */
    @POST("v1/room_intimate/mic_jump")
    @FormUrlEncoded
    fun jumpRoomMic(
        @Field("room_id") roomId: String,
        @Field("mic_num") mic_num: Int
    ): Call<ResponseBaseBean<String?>>

    /**
     * All three fields are non-null, so room_id, target_id and mic_num are always posted.
     */
    @POST("v1/room_intimate/mic_invite")
    @FormUrlEncoded
    fun inviteRoomMic(
        @Field("room_id") roomId: String,
        @Field("target_id") targetId: String,
        @Field("mic_num") mic_num: Int
    ): Call<ResponseBaseBean<String?>>

    /**
     * The invite body is serialized by the converter, unlike the form-encoded mic calls around it.
     */
    @POST("v1/room_intimate/invite_join")
    fun inviteJoinRoom(@Body body: DranoLorInviteFriendBody): Call<ResponseBaseBean<Any?>>

    /**
     * The Kotlin parameter status is sent under the key type. token is dropped when null.
     */
    @POST("v1/room_intimate/invite_join_reply")
    @FormUrlEncoded
    fun replyInviteJoin(
        @Field("room_id") roomId: String,
        @Field("type") status: Int,
        @Field("token") token: String?
    ): Call<ResponseBaseBean<String?>>

    /**
     * Same three fields as replyInviteJoin but sent to a separate path, invite_join_reply2;
     * callers choose the path by which method they call.
     */
    @POST("v1/room_intimate/invite_join_reply2")
    @FormUrlEncoded
    fun replyInviteJoin2(
        @Field("room_id") roomId: String,
        @Field("type") type: Int,
        @Field("token") token: String?
    ): Call<ResponseBaseBean<String?>>

    /**
     * roomId and targetId are nullable and dropped from the form when null; type is always sent.
     */
    @POST("v1/room_intimate/mic_switch")
    @FormUrlEncoded
    fun switchRoomMic(
        @Field("room_id") roomId: String?,
        @Field("type") type: Int,
        @Field("target_id") targetId: String?
    ): Call<ResponseBaseBean<String?>>

    /**
     * Shares its path with changeRoomModeWithBook; this variant sends no book_id.
     */
    @POST("v1/room_intimate/change_mode")
    @FormUrlEncoded
    fun changeRoomMode(
        @Field("room_id") roomId: String,
        @Field("mode") mode: Int
    ): Call<ResponseBaseBean<Any?>>

    /**
     * Same path as changeRoomMode with an extra book_id that is always sent, since it is a
     * non-null Int.
     */
    @POST("v1/room_intimate/change_mode")
    @FormUrlEncoded
    fun changeRoomModeWithBook(
        @Field("room_id") roomId: String,
        @Field("mode") mode: Int,
        @Field("book_id") book_id: Int
    ): Call<ResponseBaseBean<Any?>>

    /**
     * room_id and target are omitted when null; type is always sent.
     */
    @POST("v1/room_intimate/knock_door_answer")
    @FormUrlEncoded
    fun answerKnockDoor(
        @Field("room_id") roomId: String?,
        @Field("target") targetId: String?,
        @Field("type") type: Int
    ): Call<ResponseBaseBean<Any?>>

    /**
     * Only room_id is mandatory; target_id and reason are dropped when null.
     */
    @POST("v1/room_intimate/goout")
    @FormUrlEncoded
    fun goOutRoom(
        @Field("room_id") roomId: String,
        @Field("target_id") targetId: String?,
        @Field("reason") reason: String?
    ): Call<ResponseBaseBean<String?>>

    /**
     * GET, so room_id and call_source go in the URL query, not in a body.
     */
    @GET("v1/room_intimate/quit_room")
    fun quitRoom(
        @Query("room_id") roomId: String,
        @Query("call_source") callSource: String
    ): Call<ResponseBaseBean<String?>>

    /**
     * password is non-null and always sent, while room_id and type are dropped when null.
     */
    @POST("v1/room_intimate/lock")
    @FormUrlEncoded
    fun lockIntimateRoom(
        @Field("room_id") room_id: Int?,
        @Field("type") type: Int?,
        @Field("password") password: String
    ): Call<ResponseBaseBean<Any?>>

    /**
     * Absolute path, unlike closeRoom just below, which uses a relative one.
     */
    @POST("/v1/room_intimate/clear_room")
    @FormUrlEncoded
    fun clearRoom(@Field("room_id") roomId: String): Call<ResponseBaseBean<Any?>>

    /**
     * reason is a nullable Int; when null the form carries room_id only.
     */
    @POST("v1/room_intimate/close_room")
    @FormUrlEncoded
    fun closeRoom(
        @Field("room_id") roomId: String,
        @Field("reason") reason: Int?
    ): Call<ResponseBaseBean<Any?>>

    /**
     * room_id here is an Int, not the String most room calls use; a null value drops the field.
     */
    @POST("v1/room_intimate/income_reset")
    @FormUrlEncoded
    fun resetIncome(@Field("room_id") room_id: Int?): Call<ResponseBaseBean<ApiResult?>>

    /**
     * Returns a DranoLorNotify. room_id and target are dropped when null, and type is always sent.
     */
    @POST("v1/room_intimate/report/notify_scene")
    @FormUrlEncoded
    fun notifyScene(
        @Field("room_id") roomId: String?,
        @Field("target") targetId: String?,
        @Field("type") type: Int
    ): Call<ResponseBaseBean<DranoLorNotify?>>

    /**
     * With a null room_id the form body holds no fields.
     */
    @POST("/live/v1/rooms/transfer_family")
    @FormUrlEncoded
    fun transferFamily(@Field("room_id") room_id: String?): Call<ResponseBaseBean<Any?>>

    /**
     * Both room_id and target_id are non-null and always posted.
     */
    @POST("/live/v1/rooms/set_user_in_room_ban_mic_status")
    @FormUrlEncoded
    fun setRoomBanMicStatus(
        @Field("room_id") roomId: String,
        @Field("target_id") targetId: String
    ): Call<ResponseBaseBean<Any?>>

    /**
     * POST with only query parameters. Both go in the URL, with the Boolean written as true or
     * false, and Retrofit sends an empty body.
     */
    @POST("/live/v1/rooms/family_red_packet/report")
    fun reportFamilyRedPacket(
        @Query("room_id") room_id: String,
        @Query("playing_flag") playingFlag: Boolean
    ): Call<ResponseBaseBean<FamilyRedPacketBean?>>

    /**
     * scene_type and scene_id default to null, so a call with only room_id posts just that field.
     */
    @POST("/live/v1/family/pk_rain")
    @FormUrlEncoded
    fun reportFamilyRedRain(
        @Field("room_id") room_id: String,
        @Field("scene_type") scene_type: String? = null,
        @Field("scene_id") scene_id: Int? = null
    ): Call<ResponseBaseBean<MidAutumnInfoBean?>>

    /**
     * record_id is dropped when null, and reason is always sent.
     */
    @POST("/live/v1/rooms/kick_out_fb")
    @FormUrlEncoded
    fun kickOutFb(
        @Field("record_id") record_id: Int?,
        @Field("reason") reason: String
    ): Call<ResponseBaseBean<Any?>>

    /**
     * A suspend function: Retrofit sends the request when it is invoked and returns the body
     * directly, not wrapped in ResponseBaseBean. A non-2xx response throws HttpException instead
     * of returning, so it must be called from a coroutine.
     */
    @POST("/live/v1/rooms/captain_card_ask")
    suspend fun askCaptainCard(): CaptainCardResponseBean

    /**
     * Takes no parameters and returns a nullable RainFloatRoomResult.
     */
    @GET("/live/v1/family/rain_float_window")
    fun getRainFloatWindow(): Call<ResponseBaseBean<RainFloatRoomResult?>>

    /**
     * The log body is serialized by the converter and posted as is.
     */
    @POST("chats/v1/burying_point_log")
    fun reportBuryingPointLog(@Body body: BuryReportLogBody): Call<ResponseBaseBean<Any?>>

    /**
     * Each id in memberIds adds its own list query pair next to ext. For example, ["1","2"] gives
     * list=1&list=2.
     */
    @GET("members/v1/siminfo")
    fun getMemberSimInfo(@Query("ext") ext: String, @Query("list") memberIds: List<String>): Call<ResponseBaseBean<List<MemberStateExtModel>?>>

    /**
     * GET that takes the room id and returns a MidAutumnInfoBean.
     */
    @GET("/v1/activity/star_league/info")
    fun getStarLeagueInfo(@Query("room_id") room_id: String): Call<ResponseBaseBean<MidAutumnInfoBean?>>

    /**
     * The reward is claimed through a GET, so room_id and level travel in the URL.
     */
    @GET("/v1/activity/star_league/reward")
    fun receiveStarLeagueReward(
        @Query("room_id") room_id: String,
        @Query("level") level: Int
    ): Call<ResponseBaseBean<MidAutumnInfoBean?>>

    /**
     * PUT with target_id only. It shares its path with joinGroupInRoom, which uses POST.
     */
    @FormUrlEncoded
    @PUT("/member-asset/v1/groups/join")
    fun joinGroup(
        @Field("target_id") targetId: String
    ): Call<ResponseBaseBean<Any?>>

    /**
     * POST to the same path as joinGroup, adding room_id; both fields are always sent.
     */
    @FormUrlEncoded
    @POST("/member-asset/v1/groups/join")
    fun joinGroupInRoom(
        @Field("room_id") roomId: String,
        @Field("target_id") targetId: String
    ): Call<ResponseBaseBean<Any?>>

    /**
     * Both fields are nullable. When both are null the form body is empty, and the server gets no
     * target or room to check.
     */
    @FormUrlEncoded
    @POST("/member-asset/v1/groups/check")
    fun checkGroup(
        @Field("target_id") targetId: String?,
        @Field("room_id") roomId: String?
    ): Call<ResponseBaseBean<HistoryFamilyData?>>

    /**
     * target_id is left out of the query when null.
     */
    @GET("/members/v1/members/chat_relation")
    fun getChatRelation(@Query("target_id") targetId: String?): Call<ResponseBaseBean<MemberPlaymateRelation?>>

    /**
     * gameId is a non-null Long and is always in the query, while room_id is dropped when null.
     */
    @GET("/v1/game/enter")
    fun enterGame(@Query("room_id") room_id: Int?, @Query("sud_game_id") gameId: Long): Call<ResponseBaseBean<Any?>>

    /**
     * Same query shape as enterGame, sent to the close path.
     */
    @GET("/v1/game/close")
    fun closeGame(@Query("room_id") room_id: Int?, @Query("sud_game_id") gameId: Long): Call<ResponseBaseBean<Any?>>

    /** The current user leaves the room's game (sud_game_id null = the room's running game). */
    @GET("/v1/game/leave")
    fun leaveGame(@Query("room_id") room_id: String?, @Query("sud_game_id") gameId: Long?): Call<ResponseBaseBean<Any?>>

    /**
     * GET keyed by the room id and returning a DranoLorRoomMsg.
     */
    @GET("v1/room/task_relation/process")
    fun getTaskRelationProcess(@Query("room_id") roomId: String): Call<ResponseBaseBean<DranoLorRoomMsg?>>

    /**
     * Looks up a config entry by the name query and returns a LiveGameConfigWrapper.
     */
    @GET("/members/v1/config/name")
    fun getConfigByName(@Query("name") name: String): Call<ResponseBaseBean<LiveGameConfigWrapper?>>

    /**
     * Each of the three queries is dropped when null, so a call with all nulls sends a bare path.
     */
    @GET("live/v1/activity/tryst_cp/reward_detail")
    fun getTrystCpRewardDetail(
        @Query("room_id") room_id: Int?,
        @Query("game_id") game_id: Int?,
        @Query("level") level: Int?
    ): Call<ResponseBaseBean<RewardDetailBean?>>

    /**
     * Each id becomes its own unique_id[] field. For example, [3,4] posts unique_id[]=3 and
     * unique_id[]=4. An empty list sends no unique_id[] fields, only event_source.
     */
    @POST("live/v1/activity/tryst_cp/reception")
    @FormUrlEncoded
    fun receiveTrystCp(
        @Field("unique_id[]") unique_ids: List<Int>,
        @Field("event_source") event_source: String
    ): Call<ResponseBaseBean<ApiResult?>>

    /**
     * room_id and game_id are dropped when null.
     */
    @POST("live/v1/activity/tryst_cp/report_pay_recharge")
    @FormUrlEncoded
    fun reportPayRecharge(
        @Field("room_id") room_id: Int?,
        @Field("game_id") game_id: Int?
    ): Call<ResponseBaseBean<ApiResult?>>

    /**
     * Takes no parameters and returns a nullable TqEntryBean.
     */
    @GET("/v1/game/self/trial_play_status")
    fun getTrialPlayStatus(): Call<ResponseBaseBean<TqEntryBean?>>

    /**
     * Only scene_type is non-null and always sent; the four Int fields are each dropped when null.
     */
    @POST("v1/room/task_relation/lighten_heart")
    @FormUrlEncoded
    fun lightenHeart(
        @Field("scene_id") scene_id: Int?,
        @Field("pay_type") pay_type: Int?,
        @Field("rose") rose: Int?,
        @Field("scene_type") scene_type: String,
        @Field("game_id") game_id: Int?
    ): Call<ResponseBaseBean<ApiResult?>>

    /**
     * Both fields are nullable and dropped when null.
     */
    @POST("v1/room/task_relation/waive_lighten")
    @FormUrlEncoded
    fun waiveLighten(
        @Field("room_id") room_id: Int?,
        @Field("game_id") game_id: Int?
    ): Call<ResponseBaseBean<ApiResult?>>

    /**
     * find_female is a String here and is dropped from the query when null.
     */
    @GET("v1/room_intimate/hi_task_list")
    fun getHiTaskList(@Query("find_female") find_female: String?): Call<ResponseBaseBean<TaskWrapper?>>

    /**
     * The Kotlin parameter game_level is sent under the query key level.
     */
    @GET("v1/room/task_relation/pay_info")
    fun getTaskRelationPayInfo(
        @Query("room_id") roomId: String,
        @Query("level") game_level: Int
    ): Call<ResponseBaseBean<PublicLivePayInfo?>>

    /**
     * Although the name starts with get, this is a POST with a raw RequestBody the caller builds;
     * the reply is a list of relation items.
     */
    @POST("members/v1/members/relation_onmic")
    fun getRelationOnMic(@Body requestBody: RequestBody): Call<ResponseBaseBean<ArrayList<PersonIntimacyRelationItem>?>>

    /**
     * Same shape as getTaskRelationProcess, but on the task_heart path.
     */
    @GET("v1/room/task_heart/progress")
    fun getTaskHeartProgress(@Query("room_id") roomId: String): Call<ResponseBaseBean<DranoLorRoomMsg?>>

    /**
     * taskId is dropped when null; room_id, target and type are always posted.
     */
    @POST("v1/room/task_heart/round_consummate")
    @FormUrlEncoded
    fun roundConsummateHeartTask(
        @Field("room_id") roomId: String,
        @Field("target") targetId: String,
        @Field("type") type: Int,
        @Field("task_id") taskId: Int?
    ): Call<ResponseBaseBean<HeartResponse?>>

    /**
     * GET keyed by target_id, returning a HandHoldPopupBean.
     */
    @GET("/members/v1/intimacy_relation/hand_hold/popup")
    fun getHandHoldPopup(@Query("target_id") targetId: String): Call<ResponseBaseBean<HandHoldPopupBean?>>

    /**
     * tag_type_id is a non-null Int, so it is always in the query.
     */
    @GET("v1/room_intimate/fill_card")
    fun getFillCardCategories(@Query("tag_type_id") tag_type_id: Int): Call<ResponseBaseBean<List<PublicLiveCategoryBean>?>>

    /**
     * The query key is literally targetId, unlike the target_id key used elsewhere. scene_type and
     * room_id default to null and are then omitted.
     */
    @GET("/members/v1/intimacy_relation/relation_members")
    fun requestRalrirelFriends(
        @Query("targetId") targetId: String,
        @Query("scene_type") scene_type: String? = null,
        @Query("room_id") room_id: String? = null
    ): Call<ResponseBaseBean<ArrayList<RalrirelFriendBean>?>>

    /**
     * Returns an RxJava 2 Observable (package io.reactivex), which works only if an RxJava 2 call
     * adapter is registered on the Retrofit instance. The request is sent when the Observable is
     * subscribed to.
     */
    @GET("/members/v1/intimacy_relation/keepsake_cp")
    fun getKeepsakeCp(@Query("target_id") targetId: String): io.reactivex.Observable<ResponseBaseBean<KeepsakeSendCpBean>>

    /**
     * buy_count and cost_price are non-null Ints and always posted.
     */
    @POST("v1/room/task_relation/buy_cards")
    @FormUrlEncoded
    fun buyCards(
        @Field("buy_count") buy_count: Int,
        @Field("cost_price") cost_price: Int
    ): Call<ResponseBaseBean<BuyUnlockResultBean?>>

    /**
     * Each label becomes its own label[] field, and target_id is dropped when null. For example,
     * [1,5] posts label[]=1 and label[]=5.
     */
    @POST("v1/match/room/gave_mark")
    @FormUrlEncoded
    fun giveRoomMark(
        @Field("label[]") list: List<Int>,
        @Field("target_id") targetId: String?
    ): Call<ResponseBaseBean<ApiResult?>>

    /**
     * POST with no parameters, so Retrofit sends an empty body.
     */
    @POST("v1/match/room/pay_clear_mark")
    fun clearPayMark(): Call<ResponseBaseBean<ApiResult?>>

    /**
     * Takes no parameters and returns nullable PopBossData.
     */
    @GET("/v1/match/pop_boss")
    fun getPopBoss(): Call<ResponseBaseBean<PopBossData?>>

    /**
     * The HandHoldRequest is serialized by the converter and the HandHoldResponse is parsed from
     * the reply.
     */
    @POST("/members/v1/intimacy_relation/hand_hold")
    fun handHold(@Body request: HandHoldRequest): Call<ResponseBaseBean<HandHoldResponse?>>

    /**
     * Like getKeepsakeCp, this returns an Observable that posts the raw RequestBody only when
     * subscribed to.
     */
    @POST("/members/v1/intimacy_relation/apply")
    fun applyIntimacy(@Body requestBody: RequestBody): io.reactivex.Observable<ResponseBaseBean<Any?>>

    /**
     * room_id is an Int and is dropped when null.
     */
    @POST("live/v1/rooms/supper_close")
    @FormUrlEncoded
    fun closeSupperRoom(@Field("room_id") room_id: Int?): Call<ResponseBaseBean<ApiResult?>>

    /**
     * The Kotlin parameter source is sent under the key event_source.
     */
    @POST("v1/match/room/tryst2_cp")
    @FormUrlEncoded
    fun requestTryst2Cp(@Field("request_type") request_type: Int, @Field("event_source") source: String): Call<ResponseBaseBean<ApiResult?>>

    /** The paid speed-up of a running find-CP match (price: AppConfiguration.pay_speed_match_price). */
    @POST("v1/match/room/tryst2_cp_speed")
    fun speedUpMatch(): Call<ResponseBaseBean<ApiResult?>>

    @Multipart
    @POST("members/v1/normal/upload_image")
    fun uploadImage(@Part body: MultipartBody.Part): Call<ResponseBaseBean<List<PublicLiveImageResult>?>>

    /**
     * Every part in the list is added to the multipart body in list order, and source goes into
     * the URL query. The path is absolute, while uploadImage above uses the relative form of the
     * same path.
     */
    @Multipart
    @POST("/members/v1/normal/upload_image")
    fun uploadImages(
        @Part images: ArrayList<MultipartBody.Part>,
        @Query("source") source: String
    ): Call<ResponseBaseBean<ArrayList<UploadResult>?>>

    /**
     * Multipart request: room_id and item_id travel in the URL query and the images in the body.
     * item_id is dropped when null.
     */
    @Multipart
    @POST("member-asset/v1/exchange_bg")
    fun exchangeRoomBg(
        @Query("room_id") room_id: String,
        @Query("item_id") id: Int?,
        @Part images: ArrayList<MultipartBody.Part>
    ): Call<ResponseBaseBean<PublicLiveExchangeBgResult?>>

    /**
     * Form POST that selects a background by item_id; item_id is dropped when null.
     */
    @POST("member-asset/v1/change_bg")
    @FormUrlEncoded
    fun changeRoomBg(
        @Field("room_id") room_id: String,
        @Field("item_id") id: Int?
    ): Call<ResponseBaseBean<Any?>>

    /**
     * Takes no parameters and returns a nullable PublicLiveBackgroundResult.
     */
    @GET("member-asset/v1/room_bg_info")
    fun getRoomBgInfo(): Call<ResponseBaseBean<PublicLiveBackgroundResult?>>

    // --- Mic Invite ---
    @POST("v1/room_intimate/mic_invite_handle")
    @FormUrlEncoded
    fun handleMicInvite(
        @Field("room_id") roomId: String,
        @Field("status") status: Int,
        @Field("request_id") request_id: Int,
        @Field("mic_num") mic_num: Int
    ): Call<ResponseBaseBean<String?>>

    /**
     * Sent as a GET, so the title, subtitle and scope travel as URL query parameters and are
     * URL-encoded there. All four are non-null and always present.
     */
    @GET("/v1/room_intimate/invite_room_msg")
    fun sendInviteRoomMsg(
        @Query("room_id") roomId: String,
        @Query("title") title: String,
        @Query("sub_title") subTitle: String,
        @Query("scope") scope: Int
    ): Call<ResponseBaseBean<Any?>>

    /**
     * room_id is required here because it is a non-null String.
     */
    @GET("/v1/activity/banner")
    fun getActivityBanner(@Query("room_id") roomId: String): Call<ResponseBaseBean<PublicLiveBannerActivityData?>>

    // 获取具体礼物接口
    @GET("member-asset/v1/gift_info")
    fun getGiftInfo(@Query("gift_id") gift_id: Int?): Call<ResponseBaseBean<Gift?>>

    /**
     * POST with no parameters and an empty body.
     */
    @POST("v1/room/active_report")
    fun reportRoomActive(): Call<ResponseBaseBean<Any?>>

    /**
     * Takes no parameters and returns a nullable CheckAddPlaymateBean.
     */
    @GET("members/v1/check/add_playmate")
    fun checkAddPlaymate(): Call<ResponseBaseBean<CheckAddPlaymateBean?>>

    /**
     * POST with no parameters and an empty body.
     */
    @POST("/v1/game/room_list/invite_to_self")
    fun inviteToSelf(): Call<ResponseBaseBean<Any?>>

    /**
     * target_id is dropped when null; receive is always sent.
     */
    @POST("/v1/game/room_list/reply_invite")
    @FormUrlEncoded
    fun replyGameInvite(
        @Field("target_id") targetId: String?,
        @Field("receive") receive: Int
    ): Call<ResponseBaseBean<Any?>>

    /**
     * Returns the room as a DranoLorRoom after the mode switch, so callers can take the updated
     * state from the reply.
     */
    @POST("/live/v1/rooms/training_mode")
    @FormUrlEncoded
    fun switchTrainingMode(
        @Field("room_id") room_id: String,
        @Field("ope") ope: Int
    ): Call<ResponseBaseBean<DranoLorRoom?>>

    /**
     * The Kotlin parameter type is sent under the key ope, and room_id is dropped when null.
     */
    @POST("/live/v1/rooms/rec_switch")
    @FormUrlEncoded
    fun switchRecommend(
        @Field("room_id") roomId: String?,
        @Field("ope") type: Int
    ): Call<ResponseBaseBean<Any?>>
    
    /**
     * show_type is dropped when null, in which case only room_id is posted.
     */
    @POST("/live/v1/rooms/switch_showtype")
    @FormUrlEncoded
    fun switchShowType(
        @Field("room_id") room_id: String,
        @Field("show_type") show_type: Int?
    ): Call<ResponseBaseBean<Any?>>

    /**
     * Both fields are non-null and always posted.
     */
    @POST("/live/v1/rooms/switch_gamety")
    @FormUrlEncoded
    fun switchGameType(
        @Field("room_id") room_id: String,
        @Field("game_ty") game_ty: Int
    ): Call<ResponseBaseBean<Any?>>

    /**
     * room_id is dropped when null. The reply is a ShareScreenResultBean, not an untyped payload.
     */
    @POST("/live/v1/rooms/projection_live_switch")
    @FormUrlEncoded
    fun switchProjectionLive(
        @Field("room_id") room_id: String?,
        @Field("ope") ope: Int
    ): Call<ResponseBaseBean<ShareScreenResultBean?>>

    /**
     * roomId is a nullable Int here and is dropped when null. msg_body is sent as a form field, so
     * its text is URL-encoded in the form body.
     */
    @POST("/live/v1/rooms/self_defined_msg")
    @FormUrlEncoded
    fun sendSelfDefinedMsg(
        @Field("room_id") roomId: Int?,
        @Field("msg_body") body: String
    ): Call<ResponseBaseBean<DranoLorRoomMsg?>>

    /**
     * A suspend function that returns the bare RoomRewardInfoBean, not wrapped in
     * ResponseBaseBean; a non-2xx reply throws HttpException.
     */
    @GET("v1/garden/room_award/progress")
    suspend fun getRoomAwardProgress(
        @Query("room_id") room_id: String,
        @Query("room_leader_id") room_leader_id: String
    ): RoomRewardInfoBean

    /**
     * Takes no parameters and returns a nullable league member list.
     */
    @GET("/member-asset/v1/league/announcement_wall")
    fun getLeagueAnnouncementWall(): Call<ResponseBaseBean<PublicLiveLeagueAppointmentMemberList?>>

    /**
     * find_female is an Int here, while getHiTaskList and getHiSummary pass it as a String.
     */
    @GET("/v1/room_intimate/hi_user_list")
    fun getHiUserList(@Query("find_female") find_female: Int): Call<ResponseBaseBean<MemberWrapper?>>

    /**
     * Shares its path with sayHiToIds; this variant posts only find_female.
     */
    @POST("/v1/room_intimate/say_hi")
    @FormUrlEncoded
    fun sayHi(@Field("find_female") find_female: Int): Call<ResponseBaseBean<SayHiResultBean?>>

    /**
     * Same path as sayHi, adding one ids[] field per id. An empty list posts only find_female.
     */
    @POST("/v1/room_intimate/say_hi")
    @FormUrlEncoded
    fun sayHiToIds(
        @Field("ids[]") ids: List<String>,
        @Field("find_female") find_female: Int
    ): Call<ResponseBaseBean<SayHiResultBean?>>

    /**
     * Here find_female is a non-null String and is always in the query.
     */
    @GET("v1/room_intimate/hi_summary")
    fun getHiSummary(@Query("find_female") find_female: String): Call<ResponseBaseBean<RecruitSummary?>>

    // --- PublicLive Playmate List ---
    @GET("v1/room_intimate/playmate_list")
    fun getPlaymateList(@Query("page") page: Int): Call<ResponseBaseBean<PublicLivePlaymateWrapper?>>

    // --- Match Recommendations ---
    @GET("v1/room/multi_recom")
    fun getMultiRecomRooms(
        @Query("mode") mode: Int?,
        @Query("page") page: Int
    ): Call<ResponseBaseBean<MatchResultWrapper?>>

    /**
     * Takes a single type query, unlike getMultiRecomRooms, which pages by mode and page.
     */
    @GET("v1/room/multi_recom_new")
    fun getMultiRecomRoomsNew(
        @Query("type") type: Int
    ): Call<ResponseBaseBean<MatchResultWrapper?>>

    /**
     * room_id is dropped from the query when null.
     */
    @GET("/live/v1/rooms/red_packet_rain/reward_rank")
    fun getRedPacketRainRewardRank(@Query("room_id") room_id: String?): Call<ResponseBaseBean<PacketRainRankList?>>

    /**
     * Each of the three queries is dropped when null.
     */
    @GET("/live/v1/family/pk_rain_list")
    fun getFamilyPkRainList(
        @Query("room_id") room_id: String?,
        @Query("scene_type") scene_type: String?,
        @Query("scene_id") scene_id: Int?
    ): Call<ResponseBaseBean<PKFamilyRedRainList?>>

    /**
     * room_id is a nullable Int here; a null value sends a bare path.
     */
    @GET("/live/v1/rooms/red_packet_rain/info")
    fun getRedPacketRainInfo(
        @Query("room_id") room_id: Int?
    ): Call<ResponseBaseBean<PacketRainMemberInfo?>>


    /**
     * room_id is non-null, so it is always in the query. The trailing comma after the parameter is
     * allowed by Kotlin.
     */
    @GET("/live/v1/rooms/family_red_packet/info")
    fun getFamilyRedPacketInfo(
        @Query("room_id") room_id: String,
    ): Call<ResponseBaseBean<FamilyRedPacketBean?>>

    /**
     * room_id is a nullable Int and is dropped when null.
     */
    @FormUrlEncoded
    @POST("/live/v1/rooms/red_packet_rain/grab")
    fun grabRedPacketRain(
        @Field("room_id") room_id: Int?
    ): Call<ResponseBaseBean<PacketRainRewardList?>>

    /**
     * grab_times is always sent, and each reward entry becomes its own reward_list[] field. For
     * example, ["a","b"] posts reward_list[]=a and reward_list[]=b.
     */
    @FormUrlEncoded
    @POST("/live/v1/rooms/red_packet_rain/reward")
    fun receiveRedPacketRainReward(
        @Field("room_id") room_id: String?,
        @Field("grab_times") grab_times: Int,
        @Field("reward_list[]") reward_list: List<String>
    ): Call<ResponseBaseBean<Any?>>

    /** Asks the grab-song room for a helper to sing the member's round (no file gives the grab-song paths; named after the call). */
    @FormUrlEncoded
    @POST("/live/v1/grab_music/help_sing")
    fun sendHelpSing(@Field("room_id") room_id: String?, @Field("round") round: String): Call<ResponseBaseBean<Any?>>

    /**
     * With a null room_id the form body holds no fields.
     */
    @FormUrlEncoded
    @POST("/live/v1/rooms/red_packet_rain/revive")
    fun reviveRedPacketRain(@Field("room_id") room_id: String?): Call<ResponseBaseBean<Any?>>

    /**
     * accelerate is written as true or false, and attack_mode defaults to 0. Because attack_mode
     * is non-null, it is always posted, as 0 when the caller omits it.
     */
    @FormUrlEncoded
    @POST("/live/v1/rooms/red_packet_rain/assist")
    fun assistRedPacketRain(
        @Field("room_id") room_id: String,
        @Field("accelerate") accelerate: Boolean,
        @Field("mount_id") mountId: Int,
        @Field("attack_mode") attack_mode: Int = 0
    ): Call<ResponseBaseBean<AssistResultInfo?>>

    /**
     * The envelope's type argument is non-null OnMicRedPacketBean, unlike the nullable payloads
     * used by most other calls.
     */
    @GET("/member-asset/v1/sign_mic_activity/info")
    fun getSignMicInfo(): Call<ResponseBaseBean<OnMicRedPacketBean>>

    /**
     * POST with no parameters and an empty body; it returns the same bean type as getSignMicInfo.
     */
    @POST("/member-asset/v1/sign_mic_activity/sign")
    fun signMicActivity(): Call<ResponseBaseBean<OnMicRedPacketBean>>

    /**
     * POST with no parameters and an empty body, with the same reply type as the two calls above.
     */
    @POST("/member-asset/v1/sign_mic_activity/reward")
    fun receiveSignMicReward(): Call<ResponseBaseBean<OnMicRedPacketBean>>

    /**
     * Each of the four queries is dropped when null, so the request carries only the non-null
     * ones.
     */
    @GET("/v1/room/task_relation/to_3rd_room")
    fun jumpTo3rdRoom(@Query("target_id") target_id: String?,@Query("scene_id") scene_id: Int?,@Query("scene_type") scene_type: String?,@Query("game_id") game_id: Int?): Call<ResponseBaseBean<Any?>>

    /**
     * scene is dropped from the query when null.
     */
    @GET("/v1/anchor/public_promote")
    fun getPublicPromote(@Query("scene") scene: String?): Call<ResponseBaseBean<WarningTipsBean?>>

    /**
     * Takes no parameters and returns a nullable PublicLiveTaskInfoBean.
     */
    @GET("/v1/anchor/task_info")
    fun getAnchorTaskInfo(): Call<ResponseBaseBean<PublicLiveTaskInfoBean?>>

    /**
     * The Kotlin parameter package_gift_id is sent as package_item_id and count as gift_count.
     * package_item_id and target_id are dropped when null; every other field, including uuid, is
     * always posted.
     */
    @FormUrlEncoded
    @POST("member-asset/v1/send_gifts")
    fun sendGifts(
        @Field("gift_id") giftId: Int,
        @Field("package_item_id") package_gift_id: Int?,
        @Field("gift_count") count: Int,
        @Field("target_source") target_source: String,
        @Field("scene_type") sceneType: String,
        @Field("scene_id") sceneId: String,
        @Field("category") category: String,
        @Field("target_id") targetId: String?,
        @Field("sku_type") sku_type: String,
        @Field("uuid") uuid: String,
    ): Call<ResponseBaseBean<GiftSend?>>

    /**
     * Same fields as sendGifts except package_item_id and uuid, posted to the replaced_send_gifts
     * path.
     */
    @FormUrlEncoded
    @POST("member-asset/v1/replaced_send_gifts")
    fun sendReplacedGifts(
        @Field("gift_id") giftId: Int,
        @Field("gift_count") count: Int,
        @Field("target_source") target_source: String,
        @Field("scene_type") sceneType: String,
        @Field("scene_id") sceneId: String,
        @Field("category") category: String,
        @Field("target_id") targetId: String?,
        @Field("sku_type") sku_type: String,
    ): Call<ResponseBaseBean<GiftSend?>>

    /**
     * scene_type is always sent; scene_id, gift_mock_type and ope are each dropped when null.
     */
    @FormUrlEncoded
    @POST("/member-asset/v1/send_gifts_mock")
    fun sendGiftsMock(
        @Field("scene_type") scene_type: String,
        @Field("scene_id") scene_id: Int?,
        @Field("gift_mock_type") gift_mock_type: Int?,
        @Field("ope") ope: Int?
    ): Call<ResponseBaseBean<EncourageKtvResult?>>

    /**
     * The Kotlin parameter game_type is sent under the key game_ty. game_id is a Long and is
     * written as its decimal text.
     */
    @POST("/live/v1/activity/game_player/summon")
    @FormUrlEncoded
    fun summonGamePlayer(
        @Field("room_id") room_id: String,
        @Field("game_ty") game_type: Int,
        @Field("game_id") game_id: Long,
        @Field("range") range: Int
    ): Call<ResponseBaseBean<Any?>>

    /**
     * target_id is dropped when null; game_id and ope are always posted.
     */
    @POST("/live/v1/activity/game_player/match_response")
    @FormUrlEncoded
    fun respondGameMatch(
        @Field("target_id") target_id: String?,
        @Field("game_id") game_id: Long,
        @Field("ope") ope: Int
    ): Call<ResponseBaseBean<Any?>>

    /**
     * room_id is dropped when null, and ope is always sent.
     */
    @POST("/live/v1/halls/wedding_opening_ceremony")
    @FormUrlEncoded
    fun openWeddingCeremony(
        @Field("room_id") room_id: String?,
        @Field("ope") ope: Int,
    ): Call<ResponseBaseBean<Any?>>

    /**
     * The Kotlin names bridegroom_id and bride_id are sent as bridegroom_uid and bride_uid.
     * start_timestamp is a Long written as its decimal text.
     */
    @POST("/live/v1/halls/wedding_book")
    @FormUrlEncoded
    fun bookWedding(
        @Field("bridegroom_uid")bridegroom_id: String,
        @Field("bride_uid")bride_id: String,
        @Field("start_timestamp")start_timestamp: Long,
        @Field("suit_id")suit_id: Int
    ): Call<ResponseBaseBean<PublicLiveWeddingReserveResult?>>

    /**
     * Sends both a single target_id, dropped when null, and a target_id_list[] field for every
     * entry in targetIdList. The Kotlin parameter comeFrome is sent as come_from.
     */
    @POST("member-asset/v1/send_gifts_multi")
    @FormUrlEncoded
    fun sendMultiGifts(
        @Field("gift_id") giftId: Int,
        @Field("gift_count") count: Int,
        @Field("target_source") target_source: String,
        @Field("scene_type") sceneType: String,
        @Field("scene_id") sceneId: String,
        @Field("category") category: String,
        @Field("target_id") targetId: String?,
        @Field("sku_type") sku_type: String,
        @Field("uuid") uuid: String,
        @Field("come_from") comeFrome: String,
        @Field("target_id_list[]") targetIdList: List<String>,
    ): Call<ResponseBaseBean<GiftSend?>>

    /**
     * Both fields are nullable and dropped when null.
     */
    @POST("member-asset/v1/smashing_golden_pig")
    @FormUrlEncoded
    fun smashGoldenPig(
        @Field("unique_id") unique_id: String?,
        @Field("action") action: Int?,
    ): Call<ResponseBaseBean<PublicLiveHitGoldPigMsgData?>>

    /**
     * The Kotlin parameter gift_id is sent under the query key room_id; page is always present.
     */
    @GET("members/v1/members/paid_relation_apply")
    fun getPaidRelationApply(@Query("room_id") gift_id:Int?,@Query("page")page: Int): Call<ResponseBaseBean<AddFriendApplyBean?>>

    /**
     * uid is non-null and always in the query.
     */
    @GET("/members/v1/award_mark")
    fun getAwardMark(@Query("uid")uid: String): Call<ResponseBaseBean<PublicLiveRedPackageProgressBean?>>

    /**
     * Takes no parameters and returns a nullable RedPacketBean.
     */
    @GET("member-asset/v1/groups/red_packet_info")
    fun getGroupRedPacketInfo(): Call<ResponseBaseBean<RedPacketBean?>>
    
    /**
     * room_id is dropped when null, which leaves the form body empty.
     */
    @POST("/v1/room_intimate/clear_screen_msg ")
    @FormUrlEncoded
    fun clearScreenMsg(@Field("room_id") room_id:String?): Call<ResponseBaseBean<Any?>>

    /**
     * targetId defaults to null, so a call that omits it posts only room_id and status. The
     * envelope's type argument is a non-null DranoLorRoom.
     */
    @POST("/v1/room_intimate/change_mic_state")
    @FormUrlEncoded
    fun changeMicState(
        @Field("room_id") roomId: String?,
        @Field("status") status: Int,
        @Field("target_id") targetId: String? = null
    ): Call<ResponseBaseBean<DranoLorRoom>>

    /**
     * room_id is non-null and always posted.
     */
    @POST("/v1/room_intimate/change_room_bg_member")
    @FormUrlEncoded
    fun changeRoomBgMember(@Field("room_id") roomId: String): Call<ResponseBaseBean<Any?>>

    /**
     * room_id is dropped from the query when null. The payload is typed Any?, so callers get the
     * converter's untyped result.
     */
    @GET("/v1/room_intimate/room_info")
    fun getRoomInfo(@Query("room_id") roomId: String?): Call<ResponseBaseBean<Any?>>
}
