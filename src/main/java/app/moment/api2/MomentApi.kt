package app.moment.api2

import com.cydanix.core.common.data.member.Member
import com.cydanix.feature.common.bean.bean.ClientLocation
import com.daltavia.base.network.legacy.bean.ResponseWrapper
import com.daltavia.business.moment.bean.MomentRecentMoodWrapper
import com.daltavia.business.moment.bean.MomentSecondTabWrapper
import com.daltavia.business.moment.publish.bean.CreateAiResponse
import com.daltavia.business.moment.publish.bean.InviteBean
import com.daltavia.business.moment.publish.bean.MomentTemplateList
import com.daltavia.business.moment.publish.bean.RequestMemberList
import com.daltavia.business.moment.publish.bean.StickerLabelDataWrapper
import com.daltavia.business.moment.publish.ui.publish.bean.EmoticonBean
import com.daltavia.business.moment.publish.ui.publish.bean.StatusBean
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.feature.moment.common.bean.FriendListBean
import com.daltavia.feature.moment.common.bean.Moment
import com.daltavia.feature.moment.common.bean.MomentQueryFriends
import com.daltavia.feature.moment.common.bean.MomentRewardBean
import com.daltavia.feature.moment.common.bean.RecommendEntity
import app.network.wrapper.BaseCall
import retrofit2.http.Part
import retrofit2.http.Multipart
import retrofit2.http.QueryMap
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.GET
import io.reactivex.Observable
import retrofit2.Call
import retrofit2.Response
import okhttp3.MultipartBody

/**
 * 朋友圈api接口
 */
interface MomentApi {
    /**
     * 发动态
     */
    @POST("moment/v1/moments")
    fun createMoment(
        @Query("content") content: String,
        @Query("optional_attrs") attrs: String,
        @Query("member_ids[]") ids: List<String?>?,
        @Query("moment_location") location: String?,
        @Query("province_name") province_name: String?,
        @Query("moment_tag_id") theme_id: Int,
        @Query("longitude") longitude: String?,
        @Query("latitude") latitude: String?,
        @Query("category") category: String?,
        @Query("subject_id") themeId: String?,
        @Query("location_detail") location_detail: String?,
        @Query("visible_member_ids") visible_member_ids: ArrayList<String?>?,
        @Query("material_source") material_source: String?,
        @Query("label_ids") label_ids: String?
    ): Call<ResponseBaseBean<Moment>>

    /**
     * 带状态和表情的发动态
     */
    @POST("moment/v1/moments")
    fun createMomentWithState(
        @Query("content") content: String,
        @Query("optional_attrs") attrs: String,
        @Query("member_ids[]") ids: List<String?>?,
        @Query("moment_location") location: String?,
        @Query("province_name") province_name: String?,
        @Query("moment_tag_id") theme_id: Int,
        @Query("longitude") longitude: String?,
        @Query("latitude") latitude: String?,
        @Query("category") category: String?,
        @Query("subject_id") themeId: String?,
        @Query("location_detail") location_detail: String?,
        @Query("state_id") state_id: String?,
        @Query("emotion_id") emotion_id: String?,
        @Query("content_category") content_category: String?,
        @Query("visible_member_ids") visible_member_ids: ArrayList<String?>?
    ): Call<ResponseBaseBean<Moment>>

    /**
     * 发图片动态
     */
    @Multipart
    @POST("moment/v1/moments")
    fun createImageMoment(
        @Query("content") content: String,
        @Query("optional_attrs") attrs: String,
        @Query("member_ids[]") ids: List<String?>?,
        @Query("image_sizes") image_sizes: String,
        @Query("moment_tag_id") theme_id: Int,
        @Query("moment_location") location: String?,
        @Query("province_name") province_name: String?,
        @Part images: ArrayList<MultipartBody.Part?>?,
        @Query("longitude") longitude: String?,
        @Query("latitude") latitude: String?,
        @Query("category") category: String?,
        @Query("subject_id") themeId: String?,
        @Query("location_detail") location_detail: String?,
        @Query("visible_member_ids") visible_member_ids: ArrayList<String?>?,
        @Query("material_source") material_source: String,
        @Query("label_ids") label_ids: String
    ): Call<ResponseBaseBean<Moment>>

    /**
     * AI生成动态模版图片
     */
    @Multipart
    @POST("moment/v1/moments/ai_moment_template_pic")
    fun generateAiTemplatePic(
        @Query("ai_style") ai_style: Int?,
        @Part images: ArrayList<MultipartBody.Part?>?
    ): Call<ResponseBaseBean<CreateAiResponse?>>

    /**
     * AI生成动态模版文案
     */
    @POST("/moment/v1/moments/ai_moment_template_text")
    fun generateAiTemplateText(
        @Query("mood_label") mood_label: Int?,
        @Query("text") text: String?,
        @Query("mood_name") mood_name: String?
    ): Call<ResponseBaseBean<CreateAiResponse?>>

    /**
     * AI生成动态模版文案（有图）
     */
    @Multipart
    @POST("/moment/v1/moments/ai_moment_template_text")
    fun generateAiTemplateTextWithImages(
        @Query("mood_label") mood_label: Int?,
        @Query("text") text: String?,
        @Query("mood_name") mood_name: String?,
        @Part images: ArrayList<MultipartBody.Part?>?
    ): Call<ResponseBaseBean<CreateAiResponse?>>

    /**
     * 发图片动态
     */
    @Multipart
    @POST("moment/v1/moments")
    fun createImageMomentWithCategory(
        @Query("content") content: String,
        @Query("optional_attrs") attrs: String,
        @Query("member_ids[]") ids: List<String?>?,
        @Query("image_sizes") image_sizes: String,
        @Query("moment_tag_id") theme_id: Int,
        @Query("moment_location") location: String?,
        @Query("province_name") province_name: String?,
        @Part images: ArrayList<MultipartBody.Part?>?,
        @Query("longitude") longitude: String?,
        @Query("latitude") latitude: String?,
        @Query("category") category: String?,
        @Query("subject_id") themeId: String?,
        @Query("location_detail") location_detail: String?,
        @Query("content_category") content_category: String?,
        @Query("visible_member_ids") visible_member_ids: ArrayList<String?>?,
        @Query("label_ids") label_ids: String
    ): Call<ResponseBaseBean<Moment>>

    /**
     * 发视频动态
     */
    @Multipart
    @POST("moment/v1/moments")
    fun createVideoMoment(
        @Query("content") content: String,
        @Query("optional_attrs") attrs: String,
        @Query("member_ids[]") ids: List<String?>?,
        @Query("video_size") video_sizes: String?,
        @Query("moment_tag_id") theme_id: Int,
        @Query("moment_location") location: String?,
        @Query("province_name") province_name: String?,
        @Part images: ArrayList<MultipartBody.Part?>?,
        @Query("longitude") longitude: String?,
        @Query("latitude") latitude: String?,
        @Query("category") category: String?,
        @Query("material") material: String?,
        @Query("subject_id") themeId: String?,
        @Query("location_detail") location_detail: String?,
        @Query("visible_member_ids") visible_member_ids: ArrayList<String?>?,
        @Query("material_source") material_source: String,
        @Query("label_ids") label_ids: String
    ): Call<ResponseBaseBean<Moment>>

    /**
     * 回复视频动态
     */
    @Multipart
    @POST("moment/v1/moments")
    fun createVideoReplyMoment(
        @Query("content") content: String,
        @Query("optional_attrs") attrs: String,
        @Query("member_ids[]") ids: List<String?>?,
        @Query("video_size") video_size: String?,
        @Query("moment_tag_id") theme_id: Int,
        @Query("moment_location") location: String?,
        @Query("province_name") province_name: String?,
        @Part images: ArrayList<MultipartBody.Part?>?,
        @Query("longitude") longitude: String?,
        @Query("latitude") latitude: String?,
        @Query("category") category: String?,
        @Query("subject_id") themeId: String?,
        @Query("location_detail") location_detail: String?,
        @Query("visible_member_ids") visible_member_ids: ArrayList<String?>?,
        @Query("reply_member_id") reply_member_id: String?,
        @Query("reply_moment_id") reply_moment_id: String?,
        @Query("reply_type") reply_type: String?,
        @Query("reply_url") reply_url: String?,
        @Query("video") video_url: String?,
        @Query("material_source") material_source: String?,
        @Query("content_category") content_category: String?
    ): Observable<ResponseBaseBean<Moment>>

    /**
     * 带回复的发图片动态
     */
    @Multipart
    @POST("moment/v1/moments")
    fun createImageReplyMoment(
        @Query("content") content: String,
        @Query("optional_attrs") attrs: String,
        @Query("member_ids[]") ids: List<String?>?,
        @Query("image_sizes") image_sizes: String?,
        @Query("moment_tag_id") theme_id: Int,
        @Query("moment_location") location: String?,
        @Query("province_name") province_name: String?,
        @Part images: ArrayList<MultipartBody.Part?>?,
        @Query("longitude") longitude: String?,
        @Query("latitude") latitude: String?,
        @Query("category") category: String?,
        @Query("subject_id") themeId: String?,
        @Query("location_detail") location_detail: String?,
        @Query("visible_member_ids") visible_member_ids: ArrayList<String?>?,
        @Query("reply_member_id") reply_member_id: String?,
        @Query("reply_moment_id") reply_moment_id: String?,
        @Query("reply_type") reply_type: String?,
        @Query("reply_url") reply_url: String?,
        @Query("material_source") material_source: String?,
        @Query("content_category") content_category: String?
    ): Call<ResponseBaseBean<Moment>>

    /**
     * 获取好友列表
     */
    @GET("members/v1/friends")
    fun getFriendList(): Observable<ResponseBaseBean<FriendListBean?>?>

    /**
     * 获取好友列表
     */
    @GET("members/v1/friends")
    fun getFriendListCall(): Call<ResponseBaseBean<FriendListBean>>

    /**
     * 动态模版列表
     */
    @GET("moment/v1/moments/moment_template_list")
    fun getMomentTemplateList(): Call<ResponseBaseBean<MomentTemplateList>>

    /**
     * @Description:获取朋友列表数据
     */
    @GET("moment/v1/relations/friends")
    fun getMomentFriends(
        @Query("page") page: Int
    ): Observable<Response<ResponseBaseBean<RequestMemberList?>?>?>

    /**
     * @Description:按标签获取推荐动态
     */
    @GET("moment/v1/moments/tag")
    fun getMomentTagRecommend(
        @Query("tag_id") tagId: String?
    ): Observable<Response<ResponseBaseBean<MutableList<RecommendEntity>>>>

    /**
     * @Description:获取表情列表
     */
    @GET("moment/v1/moments/emotions")
    fun getMomentEmoticons(
        @Query("parent_id") parent_id: String?,
        @Query("page") page: String
    ): Call<ResponseWrapper<ArrayList<EmoticonBean?>?>?>

    /** The emoticon list again, typed as the publish emoji panel reads it. */
    @GET("moment/v1/moments/emotions")
    fun getEmoticons(
        @Query("parent_id") parent_id: String?,
        @Query("page") page: String
    ): Call<ResponseWrapper<ArrayList<EmoticonBean>>>

    /**
     * 获取地理位置
     */
    @POST("members/v1/geo_location")
    fun getGeoLocation(@QueryMap params: Map<String, String>): Call<ResponseBaseBean<ClientLocation?>?>

    /**
     * 获取动态模版二级列表tab
     */
    @GET("moment/v1/moments/second_tab_list")
    fun getSecondTabList(): Call<ResponseBaseBean<MomentSecondTabWrapper?>>

    /**
     * 获取状态列表
     */
    @GET("moment/v1/moments/states")
    fun getMomentStates(): BaseCall<ArrayList<StatusBean?>?>

    /**
     * 获取动态奖励推广信息
     */
    @GET("/moment/v1/moments/moment_award_promote")
    fun getMomentAwardPromote(): Call<ResponseBaseBean<MomentRewardBean?>?>

    /**
     * 获取贴纸列表
     */
    @GET("moment/v1/moments/moment_sticker_list")
    fun getStickerList(): Call<ResponseBaseBean<StickerLabelDataWrapper?>?>

    /**
     * 请求历史心情
     */
    @GET("moment/v1/moments/get_recent_moods")
    fun getRecentMoods(@Query("mask") mask: Int): Call<ResponseBaseBean<MomentRecentMoodWrapper?>?>

    /**
     * 推送
     */
    @GET("moment/v1/msg/delaypush?module=desktop-invitation&step=1")
    fun pushInvitationDelay(): Call<ResponseBaseBean<Any?>?>

    /**
     * @Description:查询好友
     */
    @GET("/members/v1/friends")
    fun getQueryFriends(): Call<ResponseBaseBean<MomentQueryFriends?>?>

    /**
     * 查询是否已邀请
     */
    @GET("/members/v1/has_invited")
    fun hasInvited(): Call<ResponseBaseBean<InviteBean?>?>

    /**
     * @Description:查询members的接口
     */
    @GET("members/v1/info")
    fun getMemberInfo(@Query("member_id") memberId: String?): BaseCall<Member>
}
