/*
 * Retrofit endpoint declarations for member profiles, relations, chats, family invites, gifts,
 * titles and the delete audit. Query methods send their arguments with @Query. Form posts send
 * them with @Field, and the two body posts send a request object. The return types differ by
 * endpoint: BaseCall, Call of ResponseBaseBean, Call of ResponseWrapper, or a bare Call of the
 * bean. Callers must read each result in the shape its method declares.
 */
package memberapi

import app.network.wrapper.BaseCall
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.member.MemberPlaymateRelation
import com.cydanix.core.common.data.member.MemberProfileBean
import com.cydanix.core.common.data.member.MemberRelation
import com.cydanix.core.common.data.ralrirel.AllRelation
import com.cydanix.feature.member.delete.bean.AuditResult
import com.cydanix.member.info.bean.ApplyFriendResult
import com.cydanix.member.info.bean.ChatId
import com.cydanix.member.info.bean.FriendDissolvePopupResult
import com.cydanix.member.info.bean.RelationCancelBean
import com.cydanix.member.info.bean.RemoveCpLimitResult
import com.daltavia.base.network.legacy.bean.ResponseWrapper
import com.daltavia.core.common.api.ResponseBaseBean
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The member profile's endpoints: the member and its profile, the relations with the viewer
 * (follow, friend, block, cancel), the chat to open with the member, titles and the delete audit.
 * Calls answering BaseCall go through the ResponseWrapper call adapter (`enqueue { response {} }`).
 */
interface MemberApi {
    /**
     * Both parameters are non-null Strings, so target_id and refer_page are always sent.
     */
    @GET("members/v1/info")
    fun getMemberInfo(
        @Query("target_id") targetId: String,
        @Query("refer_page") referPage: String
    ): BaseCall<Member>

    @GET("members/v1/profile")
    fun getProfile(@Query("member_id") memberId: String?): Call<ResponseBaseBean<MemberProfileBean>>

    @GET("members/v1/relations")
    fun getRelations(@Query("target_id") memberId: String?): BaseCall<MemberRelation>

    /**
     * All four values are required. The Int room_id and type are sent as their decimal text.
     */
    @GET("members/v1/relations/all")
    fun getRelationAll(
        @Query("type") type: Int,
        @Query("room_id") roomId: Int,
        @Query("member_id") memberId: String,
        @Query("target_id") targetId: String
    ): Call<AllRelation>

    @GET("members/v1/relations/playmate")
    fun getChatRelation(@Query("target_id") targetId: String?): Call<MemberPlaymateRelation>

    /**
     * The RequestBody is sent as given, with its own content type. The answer is read as an Int.
     */
    @POST("members/v1/relations/follow")
    fun followMember(@Body body: RequestBody): BaseCall<Int>

    @FormUrlEncoded
    @POST("members/v1/relations/block")
    fun blockRelation(@Field("action") action: String, @Field("target_id") targetId: String?): BaseCall<Any>

    @FormUrlEncoded
    @POST("members/v1/relations/apply_friend")
    fun applyFriend(@Field("target_id") targetId: String?, @Field("state") state: Int): BaseCall<ApplyFriendResult>

    @FormUrlEncoded
    @POST("members/v1/relations/unbind_friend")
    fun unbindFriend(@Field("target_id") targetId: String?): BaseCall<Any>

    @GET("members/v1/relations/friend_dissolve_popup")
    fun getFriendDissolvePopup(@Query("target_id") targetId: String): BaseCall<FriendDissolvePopupResult>

    /**
     * The converter serializes the bean into the body, so this post needs no form encoding.
     */
    @POST("members/v1/relations/cancel")
    fun cancelRelation(@Body bean: RelationCancelBean): BaseCall<Any>

    @GET("members/v1/relations/cancel_cp_limit")
    fun cancelCpLimit(@Query("target_id") memberId: String?): Call<ResponseBaseBean<RemoveCpLimitResult>>

    @FormUrlEncoded
    @POST("chats/v1/say_hi")
    fun sayHi(@Field("target_id") targetId: String, @Field("refer_page") referPage: String): BaseCall<ChatId>

    /**
     * Same path and fields as sayHi, but it answers a plain Call of ResponseWrapper instead of a
     * BaseCall.
     */
    @FormUrlEncoded
    @POST("chats/v1/say_hi")
    fun sayHiResponse(@Field("target_id") targetId: String, @Field("refer_page") referPage: String): Call<ResponseWrapper<ChatId>>

    @GET("chats/v1/chat_id")
    fun getChatInfo(@Query("target_id") targetId: String, @Query("type") type: String): BaseCall<ChatId>

    @FormUrlEncoded
    @POST("chats/v1/recommend_chat")
    fun recommendChat(@Field("target_id") targetId: String): Call<ResponseBaseBean<ChatId>>

    @FormUrlEncoded
    @POST("families/v1/invite")
    fun inviteFamilyJoin(@Field("target_id") targetId: String?, @Field("family_id") familyId: String?): Call<ResponseBaseBean<Any>>

    @GET("gifts/v1/info")
    fun getGiftInfo(@Query("gift_id") giftId: Int): Call<Gift>

    /**
     * Declared as a property whose getter carries the GET. Each read of titleList builds a new
     * call, and a Retrofit call runs at most once.
     */
    @get:GET("members/v1/titles")
    val titleList: BaseCall<MemberTitleList>

    /**
     * Takes no arguments. AuditResult is read straight from the response body.
     */
    @GET("members/v1/delete/audit")
    fun auditCall(): Call<AuditResult>
}
