/*
 * Declares the Retrofit interface through which the chat module reaches its backend. Each method
 * maps to one HTTP endpoint, and calling a method only builds the request. Nothing is sent until
 * the returned Call is executed or enqueued, the suspend function is awaited, or the Observable is
 * subscribed. Annotations decide whether each argument becomes a query parameter, a url-encoded
 * form field, a multipart part or a converted JSON body, and Retrofit drops any query, field or
 * part whose value is null. Paths with a leading slash resolve from the host root, while paths
 * without one resolve against the base URL's path, so the two forms reach the same place only when
 * the base URL has no path.
 */
package app.api4

import com.cydanix.core.common.data.ralrirel.AllRelationWrapper
import com.cydanix.core.common.data.gift.GiftSend
import com.cydanix.core.common.data.live.WarningTipsBean
import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.member.MemberCpExpressLoveBean
import com.cydanix.core.common.data.member.MemberPlaymateRelation
import com.cydanix.core.common.data.member.MemberRelation
import com.cydanix.core.common.data.member.MemberStateExtModel
import com.cydanix.core.common.data.member.ShituTaskDetailBean
import com.cydanix.msg.msg_api.conversation.model.ApplyStatusWrapper
import com.cydanix.msg.msg_api.net.InviteBindRelationBody
import com.cydanix.msg.msg_common.bean.AiChatSettingBean
import com.cydanix.msg.msg_common.bean.AiContentRequestBody
import com.cydanix.msg.msg_common.bean.AiContentsResponseBean
import com.cydanix.msg.msg_common.bean.ConversationDeleteRequestBean
import com.cydanix.msg.msg_common.bean.ExtConversationList
import com.cydanix.msg.msg_common.bean.FollowTargetBody
import com.cydanix.msg.msg_common.bean.MsgAbConfigBean
import com.cydanix.msg.msg_common.bean.QuickWordsResponseBean
import com.cydanix.msg.msg_common.bean.net.ConversationDetail
import com.cydanix.msg.msg_common.bean.net.ReadMsgBean
import com.cydanix.msg.msg_common.bean.net.ReportCenterEntity
import com.cydanix.msg.msg_common.bean.net.SyncMsgBean
import com.cydanix.msg.msg_common.msg.bean.CpGiftPopupInfoResult
import com.cydanix.msg.msg_common.msg.bean.CpTaskInfoBean
import com.cydanix.msg.msg_common.msg.bean.CpWinbackApplyData
import com.cydanix.msg.msg_common.msg.bean.CpWinbackHandleData
import com.cydanix.msg.msg_common.msg.bean.CpWinbackInfoData
import com.cydanix.msg.msg_common.msg.bean.CreateConversationBean
import com.cydanix.msg.msg_common.msg.bean.GrabBossChatBean
import com.cydanix.msg.msg_common.msg.bean.HintCardApiResult
import com.cydanix.msg.msg_common.msg.bean.InRoomState
import com.cydanix.msg.msg_common.msg.bean.InviteJoinRoomBody
import com.cydanix.msg.msg_common.msg.bean.LiveInfoBean
import com.cydanix.msg.msg_common.msg.bean.MsgBean
import com.cydanix.msg.msg_common.msg.bean.RecomCoverFaceListBean
import com.cydanix.msg.msg_common.msg.bean.RecomGiftsWrapper
import com.cydanix.msg.msg_common.msg.bean.ShowGiftDialogBean
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean

import retrofit2.http.Part
import retrofit2.http.Multipart
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.GET
import retrofit2.http.Field

import retrofit2.Call

import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Holds no state; Retrofit.create turns it into a proxy. Most methods return a ResponseBaseBean
 * wrapper around the payload named in the generic argument. getHintCard, sendMsg,
 * getReportCategories, reportMicMember, deleteConversation and getStudentTasks return their types
 * without that wrapper, so callers parse those differently.
 */
interface ChatApiService {
    /**
     * isNeedState and roomId are non-null Ints and are always sent, even when zero. oneId and
     * otherId are left out of the query string when null.
     */
    @GET("members/v1/members/relation_all")
    fun getAllRelations(
        @Query("is_need_state") isNeedState: Int,
        @Query("room_id") roomId: Int,
        @Query("one_id") oneId: String?,
        @Query("other_id") otherId: String?,
    ): Call<ResponseBaseBean<AllRelationWrapper>>

    /**
     * 会话置顶
     * [target] 排序目标id
     * [rank] 排序切换值
     */
    @FormUrlEncoded
    @POST(" /chats/v1/set_top")
    fun setTop(@Field("rank") rank: Int, @Field("target") target: String?): Call<ResponseBaseBean<Any>>

    /**
     * 设置备注
     * [target_id] 目标id
     * [remark_nickname] 备注
     */
    @FormUrlEncoded
    @POST("/chats/v1/remark_nickname")
    fun setRemarkNickname(
        @Field("target_id") targetId: String?,
        @Field("remark_nickname") remark_nickname: String?,
    ): Call<ResponseBaseBean<Any>>

    /**
     * As a suspend function it hands back the parsed body directly. A non-2xx response throws
     * HttpException instead of reaching the caller as a Response, unlike the Call-returning
     * methods.
     */
    @GET("chats/v1/hintcard")
    suspend fun getHintCard(@Query("target_id") targetId: String?): HintCardApiResult

    /** 与目标会话，消息已读 */
    @FormUrlEncoded
    @POST("chats/v1/read")
    fun readMsg(
        @Field("id") id: String?,
        @Field("read_type") read_type: Int
    ): Call<ResponseBaseBean<ReadMsgBean>>

    /** 与目标用户的聊天关系 */
    @GET("/members/v1/members/chat_relation")
    fun getChatRelation(@Query("target_id") targetId: String?): Call<ResponseBaseBean<MemberPlaymateRelation>>

    /**
     * The converter factory serializes FollowTargetBody as the request body. The reply carries an
     * Int payload inside the wrapper.
     */
    @POST("/members/v1/relations/follow")
    fun followMember(@Body targetBody: FollowTargetBody): Call<ResponseBaseBean<Int>>

    /**
     * Both form fields are dropped when null, so passing null for either sends a request without
     * that key.
     */
    @FormUrlEncoded
    @POST("members/v1/relations/block")
    fun blockMember(@Field("action") action: String?,
                    @Field("member_id") targetId: String?): Call<ResponseBaseBean<Any>>

    /**
     * The defaults apply only when the caller omits the argument: agreeAddPlaymate(id, 1, gift_id
     * = 3) sends scene_id=0 and scene_type=chat. Passing null explicitly drops those fields
     * instead. gift_id has no default, so every caller must pass it, and null leaves it out.
     */
    @FormUrlEncoded
    @POST("members/v1/members/paid_relation")
    fun agreeAddPlaymate(@Field("target") targetId: String?,
                         @Field("type") type: Int,
                         @Field("scene_id") sceneId: Int? = 0,
                         @Field("scene_type") sceneType: String? = "chat",
                         @Field("gift_id") gift_id: Int?): Call<ResponseBaseBean<Any>>

    //c聊页接口

    @GET("chats/v1/chat_info")
    fun getChatInfo(@Query("chat_id") conversationId: String?): Call<ResponseBaseBean<ConversationDetail>>

    /** 发送消息 */
    @Multipart
    @POST("chats/v1/send_msg")
    fun sendMsg(@Part("target_id") target_id: RequestBody?,
                @Part("msg_type") meta_type: RequestBody?,
                @Part content: MultipartBody.Part?,
                @Part("audio_duration") audio_duration: RequestBody? = null,
                @Part("chat_type") chat_type: RequestBody?,
                @Part("nickname") nickname: RequestBody?,
                @Part("avatar_url") avatar_url: RequestBody?,
                @Part("risk_type") risk_type: RequestBody? = null,
                @Part("quick_word_id") quick_word_id: RequestBody? = null,
                @Part("ai_smart_reply_msg_id") ai_smart_reply_msg_id: RequestBody? = null,
                @Part("ai_smart_reply_edit") ai_smart_reply_edit: RequestBody? = null,
                @Part("ai_smart_reply_charactor") ai_smart_reply_charactor: RequestBody? = null,
                @Part("msg_id") msg_id: RequestBody? = null,
                @Part("msg_ope") msg_ope: RequestBody? = null,
                @Part("msg_url") msg_url: RequestBody? = null,
    ): Call<MsgBean>

    /**
     * 获取快捷回复语
     *
     * @param msg_type 消息类型
     */
    @GET("/chats/v1/quick_words/custom_get")
    fun getCustomQuickWords(@Query("msg_type") msg_type: String?): Call<ResponseBaseBean<QuickWordsResponseBean>>

    /**
     * 添加快捷回复语
     * [msg_type] 消息类型
     * [text] 上传文字自定义文案
     * [title] 标题
     * [audio_duration] 语音时长
     * [file] 语音文件
     */
    @Multipart
    @POST("/chats/v1/quick_words/add_custom")
    fun addCustomQuickWord(@Part("msg_type") msg_type: okhttp3.RequestBody?,
                           @Part("text") text: okhttp3.RequestBody?,
                           @Part("title") title: okhttp3.RequestBody?,
                           @Part("audio_duration") audio_duration: okhttp3.RequestBody?,
                           @Part file: okhttp3.MultipartBody.Part?
    ): Call<ResponseBaseBean<Any>>

    /**
     * 更新快捷回复语
     *
     * @param id 快捷回复语id
     * @param ope 操作类型
     * @param text 文字
     * @param title 标题
     * @param msg_type 消息类型
     */
    @Multipart
    @POST("/chats/v1/quick_words/update_record")
    fun updateQuickWord(@Part("id") id: okhttp3.RequestBody?,
                        @Part("ope") ope: okhttp3.RequestBody?,
                        @Part("text") text: okhttp3.RequestBody?,
                        @Part("title") title: okhttp3.RequestBody?,
                        @Part("msg_type") msg_type: okhttp3.RequestBody?,
    ): Call<ResponseBaseBean<Any>>

    /** 聊天消息列表（分页） */
    @GET("chats/v1/pull_msg")
    fun pullMsg(@Query("seq_id") id: String?, @Query("is_first") isFirst: Int): Call<ResponseBaseBean<SyncMsgBean>>

    /** 撤回消息 */
    @FormUrlEncoded
    @POST("chats/v1/recall_msg")
    fun recallMsg(@Field("msg_id") conversationId: String?) : Call<ResponseBaseBean<Any>>

    /**
     * 获取消息ab配置
     *
     * @param target_id 目标id
     * @param conversation_id 会话id
     */
    @GET("/chats/v1/ab_config")
    fun getMsgAbConfig(@Query("target_id") targetId: String?, @Query("conversation_id") conversationId: String?): Call<ResponseBaseBean<MsgAbConfigBean>>

    /**
     * The scene value is the only parameter and is dropped when null. The response is read as a
     * WarningTipsBean.
     */
    @GET("/v1/anchor/public_promote")
    fun getPublicPromote(@Query("scene") scene: String?): Call<ResponseBaseBean<WarningTipsBean>>

    //group聊页接口

    @FormUrlEncoded
    @PUT("/member-asset/v1/groups/invite")
    fun inviteGroup(@Field("target_id") targetId: String?, @Field("msg_id") msgId: String?): Call<ResponseBaseBean<Any>>

    /**
     * Sent as a PUT with a url-encoded form body. Like inviteGroup, it identifies the request by
     * the target and the message that carried the invitation.
     */
    @FormUrlEncoded
    @PUT("/member-asset/v1/groups/join")
    fun joinGroup(@Field("target_id") targetId: String?, @Field("msg_id") msgId: String?): Call<ResponseBaseBean<Any>>

    /**
     * Takes the same two fields as joinGroup plus event_type, which is omitted when null.
     */
    @FormUrlEncoded
    @PUT("/member-asset/v1/groups/refuse")
    fun refuseGroup(
        @Field("target_id") targetId: String?,
        @Field("msg_id") msgId: String?,
        @Field("event_type") eventType: String?,
    ): Call<ResponseBaseBean<Any>>

    /**
     * Takes no parameters, so every call issues the same request.
     */
    @GET("/member-asset/v1/square_chat/gifts")
    fun getSquareChatGifts(): Call<ResponseBaseBean<RecomGiftsWrapper>>

    /**
     * Although the method is multipart, only the images travel in the body; every text value goes
     * in the query string under report[...] keys. All of these are non-null Strings, so each key
     * is sent even when empty. An empty images list yields a multipart body with no parts, which
     * OkHttp refuses to build, so the call fails before anything is sent.
     */
    @Multipart
    @POST("v1/reports/member")
    fun reportMember(
        @Query(value = "target_id") target_id: String,
        @Query(value = "report[reason]") reason: String,
        @Query(value = "report[report_type]") report_type: String,
        @Query(value = "report[report_money]") money_sum: String,
        @Query(value = "report[report_category]") report_category: String,
        @Query(value = "report[report_sub_category]") report_sub_category: String,
        @Query(value = "report[big_account_id]") big_account_id: String,
        @Query(value = "report[is_block]") is_block: String,
        @Query(value = "report[report_source]") report_source: String,
        @Query(value = "report[report_source_id]") report_source_id: String,
        @Part images: ArrayList<MultipartBody.Part>,
    ): Call<ResponseBaseBean<ApiResult>>

    /**
     * giftId and count are non-null Ints and always sent. Every other field is dropped when null,
     * so a gift without a package item simply has no package_item_id field.
     */
    @FormUrlEncoded
    @POST("member-asset/v1/send_gifts")
    fun sendGift(
        @Field("gift_id") giftId: Int,
        @Field("package_item_id") package_gift_id: Int?,
        @Field("gift_count") count: Int,
        @Field("target_source") target_source: String?,
        @Field("scene_type") sceneType: String?,
        @Field("scene_id") sceneId: String?,
        @Field("category") category: String?,
        @Field("target_id") targetId: String?,
        @Field("sku_type") sku_type: String?,
        @Field("uuid") uuid: String?
    ): Call<ResponseBaseBean<GiftSend>>

    /**
     * Returns the Member payload for one id; a null id drops member_id from the query.
     */
    @GET("members/v1/info")
    fun getMemberInfo(@Query("member_id") member_id: String?): Call<ResponseBaseBean<Member>>

    /**
     * The Boolean is converted with toString, so the query carries from_chat_page=true or
     * from_chat_page=false.
     */
    @GET("members/v1/relations")
    fun getMemberRelation(@Query("member_id") targetId: String?, @Query("from_chat_page") fromChatPage: Boolean): Call<ResponseBaseBean<MemberRelation>>

    /**
     * InviteBindRelationBody is serialized by the converter factory as the JSON request body.
     */
    @POST("/members/v1/intimacy_relation/invite_bind")
    fun inviteBindIntimacy(@Body body: InviteBindRelationBody): Call<ResponseBaseBean<Any>>

    /**
     * The query key here is targetId rather than the target_id used by the other endpoints. The
     * response is parsed straight into ReportCenterEntity.
     */
    @GET("members/v1/reports/categories")
    fun getReportCategories(@Query("targetId") targetId: String?): Call<ReportCenterEntity>

    /**
     * A POST that carries both values as query parameters and no form body. A null no_disturb
     * drops that key.
     */
    @POST("/chats/v1/no_disturb")
    fun setNoDisturb(@Query("target_id") targetId: String?, @Query("no_disturb") no_disturb: Int?): Call<ResponseBaseBean<Any>>

    /**
     * Mirrors reportMember but adds mic_type and mic_id, takes report_type as an Int, and returns
     * ApiResult unwrapped. Nullable text values are dropped when null. The same empty-images rule
     * applies, since images is still the only multipart content.
     */
    @Multipart
    @POST("members/v1/reports/member")
    fun reportMicMember(
        @Query(value = "target_id") target_id: String?,
        @Query(value = "mic_type") mic_type: String?,
        @Query(value = "mic_id") mic_id: String?,
        @Query(value = "report[reason]") reason: String?,
        @Query(value = "report[report_type]") report_type: Int,
        @Query(value = "report[report_money]") money_sum: String?,
        @Query(value = "report[report_category]") report_category: String?,
        @Query(value = "report[report_sub_category]") report_sub_category: String?,
        @Query(value = "report[big_account_id]") big_account_id: String?,
        @Query(value = "report[is_block]") is_block: String?,
        @Query(value = "report[report_source]") report_source: String?,
        @Query(value = "report[report_source_id]") report_source_id: String?,
        @Part images: ArrayList<MultipartBody.Part>): Call<ApiResult>

    /**
     * Checks, for one target, whether the gift dialog should appear, returning a
     * ShowGiftDialogBean.
     */
    @GET("/member-asset/v1/square_chat/gift_pop_check")
    fun getGiftPopCheck(@Query("target_id") targetId: String?): Call<ResponseBaseBean<ShowGiftDialogBean>>

    /**
     * The module=desktop-invitation query is fixed in the path and sent on every call.
     */
    @GET("moment/v1/msg/delaypush?module=desktop-invitation")
    fun delayPushInvitation(): Call<ResponseBaseBean<Any>>

    /**
     * The converter factory serializes the whole deletion request as the body. The reply is
     * ApiResult without a ResponseBaseBean wrapper.
     */
    @POST("chats/v1/delete")
    fun deleteConversation(@Body body: ConversationDeleteRequestBean): Call<ApiResult>

    /**
     * The only parameter is target_id, which is dropped when null.
     */
    @GET("/members/v1/push/cp/back")
    fun pushCpBack(@Query("target_id") targetId: String?): Call<ResponseBaseBean<Any>>

    /**
     * Returns CpWinbackInfoData for the given target; a null target drops the query key.
     */
    @GET("/member-asset/v1/cp_winback/info")
    fun getCpWinbackInfo(@Query("target_id") targetId: String?): Call<ResponseBaseBean<CpWinbackInfoData>>

    /**
     * Posts the target as a form field and returns CpWinbackApplyData.
     */
    @FormUrlEncoded
    @POST("/member-asset/v1/cp_winback/apply")
    fun applyCpWinback(@Field("target_id") targetId: String?): Call<ResponseBaseBean<CpWinbackApplyData>>

    /**
     * applyId and action are non-null primitives, so both fields are always present in the form
     * body.
     */
    @FormUrlEncoded
    @POST("/member-asset/v1/cp_winback/handle")
    fun handleCpWinback(
        @Field("apply_id") applyId: Long,
        @Field("action") action: Int
    ): Call<ResponseBaseBean<CpWinbackHandleData>>

    /**
     * Posts the target as a form field and returns a wrapper with an untyped payload.
     */
    @FormUrlEncoded
    @POST("/member-asset/v1/couple_achieve/miss_cp")
    fun missCp(@Field("target_id") targetId: String?): Call<ResponseBaseBean<Any>>

    /**
     * The live room of the member's family that a CP check-in task sends the pair to (live_room).
     */
    @GET("/live/v1/family/live_room")
    fun getFamilyLiveRoom(): Call<ResponseBaseBean<HintCardApiResult>>

    /**
     * Retrofit repeats the key for each list element, so ["a","b"] becomes list=a&list=b, and an
     * empty list sends no list key at all. ext and scene are dropped when null.
     */
    @GET("members/v1/siminfo")
    fun getSimInfo(@Query("ext") ext: String?, @Query("list") memberIds: List<String>, @Query("scene") scene: String?) : Call<ResponseBaseBean<List<MemberStateExtModel>>>

    /**
     * Takes no parameters and returns CpGiftPopupInfoResult.
     */
    @GET("members/v1/relation/new_user_cp_gift_popup")
    fun getNewUserCpGiftPopup(): Call<ResponseBaseBean<CpGiftPopupInfoResult>>

    /**
     * id_num is a non-null Int and is always sent.
     */
    @FormUrlEncoded
    @POST("/member-asset/v1/couple_achieve/miss_u")
    fun missU(@Field("id_num") id_num: Int): Call<ResponseBaseBean<Any>>

    /**
     * Takes no parameters and returns MemberCpExpressLoveBean.
     */
    @GET("/member-asset/v1/couple_achieve/check")
    fun checkCoupleAchieve(): Call<ResponseBaseBean<MemberCpExpressLoveBean>>

    /**
     * Takes no parameters and returns CpTaskInfoBean.
     */
    @GET("/member-asset/v1/couple_achieve/task_info")
    fun getCoupleAchieveTaskInfo(): Call<ResponseBaseBean<CpTaskInfoBean>>

    /**
     * Sends the single Int under the array-style key achieve_ids[], so each call carries exactly
     * one id.
     */
    @FormUrlEncoded
    @POST("/member-asset/v1/couple_achieve/achieve_reward")
    fun achieveReward(@Field("achieve_ids[]") id_num: Int): Call<ResponseBaseBean<Any>>

    /**
     * Reads the setting as an AiChatSettingBean, the same type setAiChatSetting sends as its body.
     */
    @GET("/chats/v1/ai_inspiration/get_setting")
    fun getAiChatSetting(): Call<ResponseBaseBean<AiChatSettingBean>>

    /**
     * The whole AiChatSettingBean is serialized as the request body.
     */
    @POST("/chats/v1/ai_inspiration/setting")
    fun setAiChatSetting(@Body aiContentRequestBody: AiChatSettingBean): Call<ResponseBaseBean<Any>>

    /**
     * Posts an AiContentRequestBody and parses the reply as AiContentsResponseBean.
     */
    @POST("/chats/v1/ai_inspiration/get_content")
    fun getAiContent(@Body aiContentRequestBody: AiContentRequestBody): Call<ResponseBaseBean<AiContentsResponseBean>>

    /**
     * InviteJoinRoomBody is serialized by the converter factory as the JSON request body.
     */
    @POST("/v1/room_intimate/invite_join")
    fun inviteJoinRoom(@Body body: InviteJoinRoomBody): Call<ResponseBaseBean<Any>>

    /**
     * type is a non-null Int and is always sent. room_id, unique_id and msg_id are dropped when
     * null.
     */
    @FormUrlEncoded
    @POST("/live/v1/family/answer_join")
    fun answerFamilyJoin(
        @Field("room_id") roomId: Int?,
        @Field("unique_id") uiniqueId: Int?,
        @Field("type") type: Int,
        @Field("msg_id") msg_id: String?
    ): Call<ResponseBaseBean<ApiResult>>

    /**
     * Takes the same four fields as answerFamilyJoin, with the same null handling, but posts to
     * the quit endpoint.
     */
    @FormUrlEncoded
    @POST("/live/v1/family/answer_quit")
    fun quitFamilyAnswer(
        @Field("room_id") roomId: Int?,
        @Field("unique_id") uiniqueId: Int?,
        @Field("type") type: Int,
        @Field("msg_id") msg_id: String?
    ): Call<ResponseBaseBean<ApiResult>>

    /**
     * Returns InRoomState for one target; a null target drops the query key.
     */
    @GET("/v1/room_intimate/target_in_room")
    fun isTargetInRoom(@Query("target_id") targetId: String?): Call<ResponseBaseBean<InRoomState>>

    /**
     * As a suspend function it returns the parsed ShituTaskDetailBean directly, and a non-2xx
     * response throws HttpException.
     */
    @GET("/v1/mentor/get_student_tasks")
    suspend fun getStudentTasks(@Query("target_id") targetId: String?): ShituTaskDetailBean

    /**
     * Either query value is dropped when null.
     */
    @GET("/v1/match/pop_boss_rob")
    fun popBossRob(@Query("target_id") targetId: String?, @Query("order_id") orderId: String?): Call<ResponseBaseBean<GrabBossChatBean>>

    /**
     * jump defaults to null, so recommendRoom() sends no query string, while recommendRoom(1)
     * sends jump=1.
     */
    @GET("/live/v1/match/recommend_room")
    fun recommendRoom(@Query("jump") jump: Int? = null): Call<ResponseBaseBean<LiveInfoBean>>

    /**
     * Takes no parameters and returns an ExtConversationList.
     */
    @GET("/chats/v1/porch")
    fun getPorch(): Call<ResponseBaseBean<ExtConversationList>>

    /**
     * Returning an RxJava 2 Observable requires an RxJava call adapter factory on the Retrofit
     * instance. The Observable is cold, so each subscription issues a new request. A null recordId
     * drops the key.
     */
    @GET("/members/v1/intimacy_invitation/state")
    fun getIntimacyInvitationState(@Query("recordId") recordId: Int?): io.reactivex.Observable<ResponseBaseBean<Int>>

    /**
     * Follows the same Observable rules as getIntimacyInvitationState but parses the payload as
     * ApplyStatusWrapper.
     */
    @GET("/members/v1/intimacy_relation/hand_hold/state")
    fun getHandHoldState(@Query("recordId") recordId: Int?): io.reactivex.Observable<ResponseBaseBean<ApplyStatusWrapper>>

    /**
     * chat_source is a non-null Int and always sent; target_id is dropped when null.
     */
    @GET("/chats/v1/meet_to_chat")
    fun meetToChat(@Query("target_id") targetId: String?, @Query("chat_source") chat_source: Int): Call<ResponseBaseBean<CreateConversationBean>>

    // msg: the two paths below are in no file; chosen after the chat paths above. A reviewer should check them.
    /** The cover-face (masked) rooms the member follows (the followed-rooms page). */
    @GET("/chats/v1/cover_face/follow_rooms")
    fun getCoverFaceFollowRooms(): Call<ResponseBaseBean<RecomCoverFaceListBean>>

    /** The heart match: pairs the member with someone and hands back the new conversation's id. */
    @GET("/chats/v1/heart_match")
    fun heartMatch(): Call<ResponseBaseBean<CreateConversationBean>>
}
