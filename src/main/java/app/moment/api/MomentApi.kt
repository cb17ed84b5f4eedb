package app.moment.api

import retrofit2.Call as ApiCall
import retrofit2.http.GET as Get
import retrofit2.http.Multipart
import retrofit2.http.Part
import retrofit2.http.POST as Post
import retrofit2.http.Query as Query2
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.feature.moment.common.bean.Moment
import com.daltavia.feature.moment.common.bean.DynamicCommentBean
import com.daltavia.business.moment.bean.UserSetting
import okhttp3.MultipartBody
import com.daltavia.business.moment.bean.ReplyNotification
import com.cydanix.member.info.bean.ChatId
import com.daltavia.business.moment.bean.MomentRecentMoodWrapper
import com.daltavia.core.common.api.ApiResult
import com.daltavia.feature.moment.common.bean.RecommendMoment
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.Path

interface MomentApi {
    /**
     * Multipart post: images go as parts, other fields as query values; every field is optional
     * and null ones are left out by default.
     */
    @Multipart
    @Post("moment/v1/moments")
    fun createMoments(@Query2("content") content: String? = null,
                     @Query2("optional_attrs") attrs: String? = null,
                     @Query2("member_ids[]") ids: List<String>? = null,
                     @Query2("moment_location") location: String? = null,
                     @Query2("province_name") province_name: String? = null,
                     @Query2("moment_tag_id") theme_id: Int? = null,
                     @Query2("longitude") longitude: String? = null,
                     @Query2("latitude") latitude: String? = null,
                     @Query2("category") category: String? = null,
                     @Query2("subject_id") themeId: String? = null,
                     @Query2("location_detail") location_detail: String? = null,
                     @Query2("visible_member_ids") visible_member_ids: ArrayList<String>? = null,
                     @Query2("material_source") material_source: String? = null,
                     @Query2("image_sizes") image_sizes: String? = null,
                     @Part images: ArrayList<MultipartBody.Part>? = null,
                     @Query2("label_ids") label_ids: String? = null): ApiCall<ResponseBaseBean<Moment>>

    /**
     * Reports a snapshot for the given event id; the response body is untyped.
     */
    @Get("moment/v1/moments/snapshot_report")
    fun reportSnapshot(@Query2("event_id") event_id: String): ApiCall<ResponseBaseBean<Any>>

    /**
     * The user's moment settings: type 0 reads them, type 1 sets the switch [key] to [value]
     * (1 on, 0 off); both answer the settings.
     */
    @Post("moment/v1/user_setting")
    fun getUserSetting(
        @Query2("type") type: Int,
        @Query2("key") key: String?,
        @Query2("value") value: Int
    ): ApiCall<ResponseBaseBean<UserSetting>>

    @Post("moment/v1/user_setting")
    fun updateSetting(
        @Query2("type") type: Int,
        @Query2("key") key: String?,
        @Query2("value") value: Int
    ): ApiCall<ResponseBaseBean<UserSetting?>?>

    /**
     * The recommended moments feed, one page: [momentId] is the last moment id of the page before
     * ("0" for the first), [tabId] the feed's sub tab, [sameCity] the same-city feed.
     */
    @Get("moment/v1/moments/list")
    fun getRecommendMoments(
        @Query2("category") category: String,
        @Query2("moment_id") momentId: String?,
        @Query2("tag_id") tagId: String,
        @Query2("page") page: Int,
        @Query2("is_same_city") sameCity: Boolean,
        @Query2("tab_id") tabId: String
    ): Observable<Response<ResponseBaseBean<RecommendMoment>>>

    /** The newest moments; the feed shows their members as a recommended-members row. */
    @Get("moment/v1/moments/latest")
    fun getLatestMoments(): Observable<Response<ResponseBaseBean<RecommendMoment>>>

    /** The user's recent moods, shown above the mood tab's feed. */
    @Get("moment/v1/moments/get_recent_moods")
    fun getRecentMoods(@Query2("mask") mask: Int): Observable<Response<ResponseBaseBean<MomentRecentMoodWrapper>>>

    /** One moment; the RecomContext header carries the recommendation context of the click. */
    @Get("moment/v1/moment/{id}")
    fun getMomentDetail(
        @Path("id") momentId: String?,
        @Query2("mask") mask: Int,
        @Header("RecomContext") recomContext: String?
    ): Observable<ResponseBaseBean<Moment>>

    /** Reports that a moment's text was unfolded. */
    @Post("moment/v1/moment/{id}/unfold")
    fun postMomentUnfold(
        @Path("id") momentId: String?,
        @Query2("mask") mask: Int,
        @Header("RecomContext") recomContext: String?
    ): Observable<ResponseBaseBean<Any>>

    @Post("moment/v1/moment/{id}/delete")
    fun deleteMoment(@Path("id") momentId: String?): ApiCall<ResponseBaseBean<Moment>>

    /** Hides ("set") or shows again ("unset") a member's moments in the feed. */
    @FormUrlEncoded
    @Post("moment/v1/moments/ignore")
    fun postMomentsIgnore(
        @Field("operation") operation: String,
        @Field("member_id") memberId: String?
    ): ApiCall<ResponseBaseBean<ApiResult>>

    /** Says hi to a moment's author; answers the new conversation id. */
    @FormUrlEncoded
    @Post("chats/v1/say_hi")
    fun sayHi(
        @Field("target_id") targetId: String?,
        @Field("refer_page") referPage: String
    ): ApiCall<ResponseBaseBean<ChatId>>

    /** Another set of recommended members (the newest moments' authors) for the feed's members row. */
    @Get("moment/v1/moments/latest")
    fun getRecomMembersNormal(): ApiCall<ResponseBaseBean<RecommendMoment>>

    /** The praise/comment pops shown over one's own moment in the big preview (MomentPreviewViewModel). */
    @Get("moment/v1/moment/{id}/dynamic_praise")
    fun getDynamicComments(@Path("id") momentId: String?): Observable<ResponseBaseBean<List<DynamicCommentBean>>>

    /** One moment, for opening its detail page from a notification. */
    @Get("moment/v1/moment/{id}")
    fun getMomentDetail(@Path("id") momentId: String?): ApiCall<ResponseBaseBean<Moment>>

    /** The reply/comment notifications, one page after [lastId] ("0" for the first). */
    @Get("moment/v1/notifications/reply")
    fun getReplyNotificationList(@Query2("last_id") lastId: String?): ApiCall<ResponseBaseBean<List<ReplyNotification>>>

    /**
     * The like notifications, one page after [lastId]; [metaType] "moment" or "comment" with
     * [jumpId] narrows them to the likes of one moment or comment.
     */
    @Get("moment/v1/notifications/praise")
    fun getPraiseNotificationList(
        @Query2("last_id") lastId: String?,
        @Query2("meta_type") metaType: String?,
        @Query2("jump_id") jumpId: String?
    ): ApiCall<ResponseBaseBean<List<ReplyNotification>>>

    /**
     * A member's moments, one page: [category] "self" with [targetId] the member, [customValue] the
     * last moment id of the page before ("0" for the first).
     */
    @Get("moment/v1/moments/list")
    fun getMemberMoments(
        @Query2("category") category: String,
        @Query2("target_id") targetId: String?,
        @Query2("moment_id") customValue: String?
    ): Observable<Response<ResponseBaseBean<RecommendMoment>>>

    /** The friends' moments feed, one page ([category] "friend", [momentId] the last moment id or "0"). */
    @Get("moment/v1/moments/list")
    fun getFriendMoments(
        @Query2("category") category: String,
        @Query2("moment_id") momentId: String?,
        @Query2("tag_id") tagId: String,
        @Query2("page") page: Int
    ): Observable<Response<ResponseBaseBean<RecommendMoment>>>

    /** Deletes one of the user's comments. */
    @Post("moment/v1/comment/{id}/delete")
    fun deleteComment(@Path("id") commentId: String?): ApiCall<ResponseBaseBean<Any>>
}
