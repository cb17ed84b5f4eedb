/*
 * Declares the HTTP endpoints for moments, follow lists, friend requests and binding,
 * recommendations, block lookups, intimacy cancellation and paid relations, as a Retrofit
 * interface whose implementation Retrofit generates. Methods returning ApiCall must be executed or
 * enqueued by the caller. The ones returning Observable depend on an RxJava call adapter being
 * registered on the Retrofit instance. Several methods post to the same
 * members/v1/friends/apply_friend path with different field sets and result types, so choose the
 * one whose fields the server needs. Paths starting with "/" resolve against the host root, while
 * the rest resolve relative to the base URL's path.
 */
package app.api.friend

import com.cydanix.core.common.data.member.ApplyUnReadBean
import com.cydanix.feature.common.bean.bean.BindFriendBean
import com.cydanix.feature.common.bean.event.RecommendPopData
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.core.common.bean.BaseBean
import com.daltavia.feature.moment.common.bean.FriendFollowList
import com.daltavia.feature.moment.common.bean.FriendListBean
import com.daltavia.feature.moment.common.bean.Moment
import com.daltavia.feature.moment.common.bean.MomentComment
import com.daltavia.feature.moment.common.bean.RecommendMoment
import com.daltavia.feature.moment.common.bean.ShareFriendBean
import com.daltavia.feature.moment.friend.bean.ApplyFriendBean
import com.daltavia.feature.moment.friend.bean.ApplyFriendResult
import com.daltavia.feature.moment.friend.bean.ApplyPlaymateList
import com.daltavia.feature.moment.friend.bean.FollowMeBean
import com.daltavia.feature.moment.friend.bean.FriendCircleBean
import com.daltavia.feature.moment.friend.bean.FriendsListBean

import retrofit2.http.FormUrlEncoded as ApiMarker
import retrofit2.http.Body
import retrofit2.http.Field as Field2
import retrofit2.http.GET as Get
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.POST as Post
import retrofit2.http.Query as Query2

import io.reactivex.Observable

import retrofit2.Call as ApiCall

import okhttp3.RequestBody

interface MomentApi {

    /**
     * Same endpoint as listMemberMoments, but all four query values are non-null here, so tag_id
     * and page are always sent.
     */
    @Get("moment/v1/moments/list")
    fun listMoments(
        @Query2("category") category: String,
        @Query2("moment_id") momentId: String,
        @Query2("tag_id") tagId: String,
        @Query2("page") page: Int
    ): ApiCall<ResponseBaseBean<RecommendMoment>>

    /** A member's moments, one page: [category] "self" with [targetId] the member, [momentId] the last moment id ("0" for the first). */
    @Get("moment/v1/moments/list")
    fun listMemberMoments(
        @Query2("category") category: String,
        @Query2("target_id") targetId: String?,
        @Query2("moment_id") momentId: String?
    ): ApiCall<ResponseBaseBean<RecommendMoment>>

    /**
     * Same endpoint as praiseMomentEmoji without emoji_id; Retrofit leaves out the RecomContext
     * header when recomContext is null.
     */
    @Post("moment/v1/moment/{id}/like")
    fun likeMoment(
        @Path("id") id: String?,
        @Query2("operate") operate: String,
        @Header("RecomContext") recomContext: String?
    ): ApiCall<ResponseBaseBean<Moment>>

    /** Likes ("like") a moment with an emoji, or takes the like back ("cancel"). */
    @Post("moment/v1/moment/{id}/like")
    fun praiseMomentEmoji(
        @Path("id") id: String?,
        @Query2("emoji_id") emojiId: String?,
        @Query2("operate") operate: String,
        @Header("RecomContext") recomContext: String?
    ): ApiCall<ResponseBaseBean<Moment>>

    /** Likes ("like") or unlikes ("cancel") a comment. */
    @Post("moment/v1/comment/{id}/like")
    fun praiseMomentComment(
        @Path("id") id: String?,
        @Query2("operate") operate: String
    ): ApiCall<ResponseBaseBean<MomentComment>>

    /**
     * Pages through one kind of follow list; the neighbouring followed and room lists share the
     * FriendFollowList result.
     */
    @Get("/members/v1/follow_list")
    fun listFollow(
        @Query2("page") page: Int
    ): ApiCall<ResponseBaseBean<FriendFollowList>>

    @Get("/members/v1/followed_list")
    fun listFollowed(
        @Query2("page") page: Int
    ): ApiCall<ResponseBaseBean<FriendFollowList>>

    @Get("/members/v1/follow_room_list")
    fun listFollowRoom(
        @Query2("page") page: Int
    ): ApiCall<ResponseBaseBean<FriendFollowList>>

    /**
     * The caller builds the body, so its content type and fields are set outside this interface.
     */
    @Post("/members/v1/relations/follow")
    fun followMember(
        @Body requestBody: RequestBody
    ): ApiCall<ResponseBaseBean<Int>>

    /**
     * The parameter is named pageNum here but is sent under the key "page".
     */
    @Get("/members/v1/relations/follow_me")
    fun listFollowMe(
        @Query2("page") pageNum: Int
    ): ApiCall<ResponseBaseBean<List<FollowMeBean>>>

    /**
     * Unlike most calls here, this returns an Observable rather than an ApiCall.
     */
    @Get("/members/v1/module/unread")
    fun getUnreadModule(): Observable<ResponseBaseBean<ApplyUnReadBean>>

    /**
     * lastId goes out as "id" and topId as "click_id"; Retrofit omits either one when it is null.
     */
    @Get("/members/v1/friends/apply_friends_notifications")
    fun listApplyFriendNotifications(
        @Query2("id") lastId: String?,
        @Query2("click_id") topId: String?
    ): ApiCall<ResponseBaseBean<List<ApplyFriendBean>>>

    /**
     * A GET that binds using a code and an optional source; null values are left out of the query.
     */
    @Get("members/v1/friends/bind")
    fun bindFriend(@Query2("code") code: String?, @Query2("source") source: Int?): ApiCall<ResponseBaseBean<BindFriendBean>>

    /* 好友相关接口 */
    @Get("members/v1/friends")
    fun listFriends(): ApiCall<ResponseBaseBean<FriendListBean>>

    /**
     * ApiMarker is FormUrlEncoded, so the Field2 values go in a form body and null ones are
     * skipped; action is an Int here, unlike the String in applyFriend.
     */
    @ApiMarker
    @Post("members/v1/friends/apply_friend")
    fun applyFriendAction(
        @Field2("target_id") targetId: String?, @Field2("action") action: Int?
    ): ApiCall<ResponseBaseBean<ApplyFriendResult>>

    /**
     * Adds recommend_id and source to the same apply_friend form, and still returns the ApiCall
     * form of ApplyFriendResult.
     */
    @ApiMarker
    @Post("members/v1/friends/apply_friend")
    fun applyFriend(
        @Field2("target_id") targetId: String?,
        @Field2("action") action: String?,
        @Field2("recommend_id") recommendId: String?,
        @Field2("source") source: Int?
    ): ApiCall<ResponseBaseBean<ApplyFriendResult>>

    /**
     * Returns an Observable, so the request runs only when it is subscribed.
     */
    @Get("members/v1/relation/second_degree_recommend")
    fun listSecondDegreeRecommend() : Observable<ResponseBaseBean<FriendsListBean>>

    /**
     * Sends no source field and returns a plain BaseBean through Observable.
     */
    @ApiMarker
    @Post("members/v1/friends/apply_friend")
    fun applyFriendRecommend(
        @Field2("target_id") targetId: String?,
        @Field2("action") action: String?,
        @Field2("recommend_id") recommendId: String?,
    ): Observable<ResponseBaseBean<BaseBean>>

    /**
     * target_id, action and recommend_id are non-null, so source is the only field that can be
     * dropped.
     */
    @ApiMarker
    @Post("members/v1/friends/apply_friend")
    fun applyFriendWithSource(
        @Field2("target_id") targetId: String,
        @Field2("action") action: String,
        @Field2("recommend_id") recommendId: String,
        @Field2("source") source: Int?
    ): Observable<ResponseBaseBean<BaseBean>>

    /**
     * targetId is non-null, so target_id is always present in the query.
     */
    @Get("members/v1/friends/friend_circle")
    fun getFriendCircle(@Query2("target_id") targetId: String): Observable<ResponseBaseBean<FriendCircleBean>>

    /**
     * A null jumpId sends the request without jump_id.
     */
    @Get("members/v1/friends/popup_event")
    fun getPopupEvent(@Query2("jump_id") jumpId: Int?): Observable<ResponseBaseBean<RecommendPopData>>

    /**
     * A form post with both ids required and an untyped Any result.
     */
    @ApiMarker
    @Post("members/v1/friends/recommend_someone")
    fun recommendSomeone(
        @Field2("recommend_id") recommendId: String,
        @Field2("target_id") targetId: String
    ): Observable<ResponseBaseBean<Any>>

    /**
     * Looks up block data for a single member_id with a GET request.
     */
    @Get("members/v1/block/member")
    fun getBlockedMember(@Query2("member_id") memberId: String)
            : Observable<ResponseBaseBean<BaseBean>>

    /**
     * Unbinds through a GET, passing only target_id, and omits it when it is null.
     */
    @Get("members/v1/friends/unbind")
    fun unbindFriend(@Query2("target_id") targetId: String?): ApiCall<ResponseBaseBean<Any>>

    // 解除亲密关系
    @Post("/members/v1/intimacy_relation/cancel")
    fun cancelIntimacyRelation(@Body requestBody: RequestBody): ApiCall<ResponseBaseBean<Any>>

    /**
     * Takes no input and sits under the member-asset prefix, not members.
     */
    @Post("member-asset/v1/share_reward_task")
    fun shareRewardTask(): ApiCall<ResponseBaseBean<Any>>

    /**
     * Returns ShareFriendBean for one required target_id.
     */
    @Get("members/v1/self_to_friend")
    fun selfToFriend(@Query2("target_id") targetId: String): ApiCall<ResponseBaseBean<ShareFriendBean>>

    /**
     * The parameter giftId is sent under the key room_id; page is always sent.
     */
    @Get("members/v1/members/paid_relation_apply")
    fun listPaidRelationApply(
        @Query2("room_id") giftId: Int?,
        @Query2("page") page: Int
    ): ApiCall<ResponseBaseBean<ApplyPlaymateList>>

    /**
     * targetId goes out as "target"; type and sceneType are required, and the nullable fields are
     * dropped when null.
     */
    @ApiMarker
    @Post("members/v1/members/paid_relation")
    fun paidRelation(
        @Field2("target") targetId: String?,
        @Field2("type") type: Int,
        @Field2("scene_id") sceneId: Int?,
        @Field2("scene_type") sceneType: String,
        @Field2("gift_id") giftId: Int?
    ): ApiCall<ResponseBaseBean<ApiResult>>

    // 推荐用户
    @ApiMarker
    @Post("members/v1/recommed/members")
    fun recommendMembers(
        @Field2("recommended_member_id") recommendId: String?,
        @Field2("member_ids[]") memberList: List<String?>
    ): Observable<ResponseBaseBean<BaseBean>>

}
