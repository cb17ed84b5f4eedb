package api

import com.daltavia.business.moment.bean.MomentCommentRootBean
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.feature.moment.common.bean.FriendState
import com.daltavia.feature.moment.common.bean.Moment
import com.daltavia.feature.moment.common.bean.MomentComment
import io.reactivex.Observable
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.GET as Get

/**
 * 动态与好友状态接口
 */
interface MomentApi {

    /**
     * 好友状态列表
     */
    @Get("moment/v1/friends/states")
    fun friendStates(): Observable<Response<ResponseBaseBean<List<FriendState>>>>

    /**
     * 好友状态列表（表情互动实验）
     */
    @Get("moment/v1/friends/emoji_states")
    fun emojiFriendStates(): Observable<Response<ResponseBaseBean<List<FriendState>>>>

    /** One moment for the detail page's card ([tabId] the feed tab it was opened from). */
    @Get("moment/v1/moment/{id}")
    fun getMomentDetail(
        @Path("id") momentId: String?,
        @Query("mask") tabId: Int,
        @Header("RecomContext") recomContext: String?
    ): Observable<Response<ResponseBaseBean<Moment>>>

    /**
     * A moment's first-level comments, one page after [lastId] ("0" for the first); [commentId]
     * is the comment the page was opened for (it comes first), [tabId] the feed tab.
     */
    @Get("moment/v1/moment/{id}/comments")
    fun getCommentList(
        @Path("id") momentId: String?,
        @Query("last_id") lastId: String?,
        @Query("comment_id") commentId: String?,
        @Query("tab_id") tabId: Int
    ): Observable<Response<ResponseBaseBean<MomentCommentRootBean>>>

    /** The replies to the first-level comment [parentId], one page after [lastId] ("0" for the first). */
    @Get("moment/v1/comment/{id}/comments")
    fun getSubCommentList(
        @Path("id") parentId: String?,
        @Query("last_id") lastId: String?,
        @Query("comment_id") commentId: String?
    ): Observable<Response<ResponseBaseBean<List<MomentComment>>>>

    /** The replies to the first-level comment [parentId], one page after [lastId] ("0" for the first). */
    @Get("moment/v1/comment/{id}/comments")
    fun getSubCommentListWithCall(
        @Path("id") parentId: String?,
        @Query("last_id") lastId: String?,
        @Query("comment_id") commentId: String?
    ): Call<ResponseBaseBean<List<MomentComment>>>

    /**
     * Comments on a moment: [commentId] the first-level comment replied under ("0" for a new
     * first-level one), [repliedId] the comment answered, [isPaste] 1 for pasted text, [interval]
     * the editing time in ms, [type] 4 for an anonymous comment; answers the new comment.
     */
    @FormUrlEncoded
    @POST("moment/v1/moment/{id}/comment")
    fun createComment(
        @Path("id") momentId: String?,
        @Field("comment_id") commentId: String?,
        @Field("replied_id") repliedId: String?,
        @Field("is_paste") isPaste: Int,
        @Field("interval") interval: Long,
        @Field("content") content: String?,
        @Field("type") type: Int,
        @Header("RecomContext") recomContext: String?
    ): Call<ResponseBaseBean<MomentComment>>

    /** = [createComment] (the comment input view's name). */
    @FormUrlEncoded
    @POST("moment/v1/moment/{id}/comment")
    fun postComment(
        @Path("id") momentId: String?,
        @Field("comment_id") commentId: String?,
        @Field("replied_id") repliedId: String?,
        @Field("is_paste") isPaste: Int,
        @Field("interval") interval: Long,
        @Field("content") content: String?,
        @Field("type") type: Int,
        @Header("RecomContext") recomContext: String?
    ): Call<ResponseBaseBean<MomentComment>>

    /** = [createComment] (the tourist comment input's name). */
    @FormUrlEncoded
    @POST("moment/v1/moment/{id}/comment")
    fun postMomentComment(
        @Path("id") momentId: String?,
        @Field("comment_id") commentId: String?,
        @Field("replied_id") repliedId: String?,
        @Field("is_paste") isPaste: Int,
        @Field("interval") interval: Long,
        @Field("content") content: String?,
        @Field("type") type: Int,
        @Header("RecomContext") recomContext: String?
    ): Call<ResponseBaseBean<MomentComment>>

    /** The member's relation slots (its close friends and the unlock price), as an Observable. */
    @Get("/members/v1/intimacy_relation/relation_members_new")
    fun getRalrirelFriendExpend(@Query("targetId") targetId: String?): Observable<ResponseBaseBean<com.cydanix.core.common.data.ralrirel.RalrirelFriendExpendBean>>

    /**
     * Answers an apply to end a relation (status 4): action 5 agrees, 6 refuses; a JSON body
     * {target_id, type, action, apply_id} on the relation apply path.
     */
    @POST("/members/v1/intimacy_relation/apply")
    fun submitApplyOperate(@retrofit2.http.Body body: okhttp3.RequestBody): Call<ResponseBaseBean<Any>>

    /**
     * Buys one more close-friend position for the member page's unlock slot ([targetId] the
     * member); code 50101 means not enough roses.
     */
    @FormUrlEncoded
    @POST("/members/v1/intimacy_relation/unlock_position")
    fun buyRose(@Field("targetId") targetId: String?): Observable<ResponseBaseBean<Any?>>

    /** The gift a newly registered member receives on the login guide page. */
    @POST("/members/v1/new_member/register_gift")
    fun getRegisterGift(): Call<ResponseBaseBean<com.daltavia.business.moment.bean.RegisterGiftBean>>

    /** The rooms offered to a new member on the login guide page's last step (the play-together list). */
    @Get("/v1/room_intimate/recom_room")
    fun getRecomRoom(): Call<ResponseBaseBean<com.daltavia.business.moment.bean.PlayTogetherBean>>

    /** The CP relation wall of a member: grade, blessing value, the couple and the wall backgrounds. */
    @Get("/members/v1/intimacy_relation/relation_wall")
    fun getCpRelationWallData(@Query("target_id") targetId: String?): Call<ResponseBaseBean<com.daltavia.business.moment.bean.CpRelationWallData>>

    /** Who liked a moment with an emoji (its comment sheet's 贴 page), a page after [pageLikeId]; [clickId] is the like opened from. */
    @Get("moment/v1/moments/emoji_likes")
    fun getEmoJinComments(
        @Query("page_like_id") pageLikeId: String?,
        @Query("click_id") clickId: String?,
        @Query("moment_id") momentId: String?
    ): Observable<ResponseBaseBean<List<com.daltavia.feature.moment.common.bean.MomentCommentEmoJinBean>>>

    // The close-friend list's recommendation row and top notice.

    /** Stops recommending the member [targetId]. */
    @FormUrlEncoded
    @POST("members/v1/friends/recommend/shield")
    fun shieldUser(@Field("target_id") targetId: String?): Observable<ResponseBaseBean<com.daltavia.core.common.bean.BaseBean>>

    /** Applies to become friends with a recommended member ([action] "1" applies). */
    @FormUrlEncoded
    @POST("members/v1/friends/apply_friend")
    fun applyFriend(
        @Field("target_id") targetId: String?,
        @Field("action") action: String?,
        @Field("recommend_id") recommendId: String?
    ): Observable<ResponseBaseBean<com.daltavia.core.common.bean.BaseBean>>

    /** Nudges ("pokes") the close friends who have not shared a moment yet. */
    @POST("members/v1/friends/poke")
    fun request(): Call<ResponseBaseBean<com.daltavia.core.common.api.ApiResult>>
}
