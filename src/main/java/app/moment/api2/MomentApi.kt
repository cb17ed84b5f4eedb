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
import retrofit2.http.Part as I11i1l_2
import retrofit2.http.Multipart as IIIIIl111_2
import retrofit2.http.QueryMap as iliI1iliiI_2
import retrofit2.http.POST as l1ilIIi_2
import retrofit2.http.Query as liII_2
import retrofit2.http.GET as lili11i_2
import io.reactivex.Observable as i1lII11_2
import retrofit2.Call as Ilili_2
import retrofit2.Response as ii1Il1IiiI_2
import okhttp3.MultipartBody

/**
 * 朋友圈api接口
 */
interface MomentApi {
    /**
     * 发动态
     */
    @l1ilIIi_2("moment/v1/moments")
    fun createMoment(
        @liII_2("content") content: String,
        @liII_2("optional_attrs") attrs: String,
        @liII_2("member_ids[]") ids: List<String?>?,
        @liII_2("moment_location") location: String?,
        @liII_2("province_name") province_name: String?,
        @liII_2("moment_tag_id") theme_id: Int,
        @liII_2("longitude") longitude: String?,
        @liII_2("latitude") latitude: String?,
        @liII_2("category") category: String?,
        @liII_2("subject_id") themeId: String?,
        @liII_2("location_detail") location_detail: String?,
        @liII_2("visible_member_ids") visible_member_ids: ArrayList<String?>?,
        @liII_2("material_source") material_source: String?,
        @liII_2("label_ids") label_ids: String?
    ): Ilili_2<ResponseBaseBean<Moment>>

    /**
     * 带状态和表情的发动态
     */
    @l1ilIIi_2("moment/v1/moments")
    fun createMomentWithState(
        @liII_2("content") content: String,
        @liII_2("optional_attrs") attrs: String,
        @liII_2("member_ids[]") ids: List<String?>?,
        @liII_2("moment_location") location: String?,
        @liII_2("province_name") province_name: String?,
        @liII_2("moment_tag_id") theme_id: Int,
        @liII_2("longitude") longitude: String?,
        @liII_2("latitude") latitude: String?,
        @liII_2("category") category: String?,
        @liII_2("subject_id") themeId: String?,
        @liII_2("location_detail") location_detail: String?,
        @liII_2("state_id") state_id: String?,
        @liII_2("emotion_id") emotion_id: String?,
        @liII_2("content_category") content_category: String?,
        @liII_2("visible_member_ids") visible_member_ids: ArrayList<String?>?
    ): Ilili_2<ResponseBaseBean<Moment>>

    /**
     * 发图片动态
     */
    @IIIIIl111_2
    @l1ilIIi_2("moment/v1/moments")
    fun createImageMoment(
        @liII_2("content") content: String,
        @liII_2("optional_attrs") attrs: String,
        @liII_2("member_ids[]") ids: List<String?>?,
        @liII_2("image_sizes") image_sizes: String,
        @liII_2("moment_tag_id") theme_id: Int,
        @liII_2("moment_location") location: String?,
        @liII_2("province_name") province_name: String?,
        @I11i1l_2 images: ArrayList<MultipartBody.Part?>?,
        @liII_2("longitude") longitude: String?,
        @liII_2("latitude") latitude: String?,
        @liII_2("category") category: String?,
        @liII_2("subject_id") themeId: String?,
        @liII_2("location_detail") location_detail: String?,
        @liII_2("visible_member_ids") visible_member_ids: ArrayList<String?>?,
        @liII_2("material_source") material_source: String,
        @liII_2("label_ids") label_ids: String
    ): Ilili_2<ResponseBaseBean<Moment>>

    /**
     * AI生成动态模版图片
     */
    @IIIIIl111_2
    @l1ilIIi_2("moment/v1/moments/ai_moment_template_pic")
    fun generateAiTemplatePic(
        @liII_2("ai_style") ai_style: Int?,
        @I11i1l_2 images: ArrayList<MultipartBody.Part?>?
    ): Ilili_2<ResponseBaseBean<CreateAiResponse?>>

    /**
     * AI生成动态模版文案
     */
    @l1ilIIi_2("/moment/v1/moments/ai_moment_template_text")
    fun generateAiTemplateText(
        @liII_2("mood_label") mood_label: Int?,
        @liII_2("text") text: String?,
        @liII_2("mood_name") mood_name: String?
    ): Ilili_2<ResponseBaseBean<CreateAiResponse?>>

    /**
     * AI生成动态模版文案（有图）
     */
    @IIIIIl111_2
    @l1ilIIi_2("/moment/v1/moments/ai_moment_template_text")
    fun generateAiTemplateTextWithImages(
        @liII_2("mood_label") mood_label: Int?,
        @liII_2("text") text: String?,
        @liII_2("mood_name") mood_name: String?,
        @I11i1l_2 images: ArrayList<MultipartBody.Part?>?
    ): Ilili_2<ResponseBaseBean<CreateAiResponse?>>

    /**
     * 发图片动态
     */
    @IIIIIl111_2
    @l1ilIIi_2("moment/v1/moments")
    fun createImageMomentWithCategory(
        @liII_2("content") content: String,
        @liII_2("optional_attrs") attrs: String,
        @liII_2("member_ids[]") ids: List<String?>?,
        @liII_2("image_sizes") image_sizes: String,
        @liII_2("moment_tag_id") theme_id: Int,
        @liII_2("moment_location") location: String?,
        @liII_2("province_name") province_name: String?,
        @I11i1l_2 images: ArrayList<MultipartBody.Part?>?,
        @liII_2("longitude") longitude: String?,
        @liII_2("latitude") latitude: String?,
        @liII_2("category") category: String?,
        @liII_2("subject_id") themeId: String?,
        @liII_2("location_detail") location_detail: String?,
        @liII_2("content_category") content_category: String?,
        @liII_2("visible_member_ids") visible_member_ids: ArrayList<String?>?,
        @liII_2("label_ids") label_ids: String
    ): Ilili_2<ResponseBaseBean<Moment>>

    /**
     * 发视频动态
     */
    @IIIIIl111_2
    @l1ilIIi_2("moment/v1/moments")
    fun createVideoMoment(
        @liII_2("content") content: String,
        @liII_2("optional_attrs") attrs: String,
        @liII_2("member_ids[]") ids: List<String?>?,
        @liII_2("video_size") video_sizes: String?,
        @liII_2("moment_tag_id") theme_id: Int,
        @liII_2("moment_location") location: String?,
        @liII_2("province_name") province_name: String?,
        @I11i1l_2 images: ArrayList<MultipartBody.Part?>?,
        @liII_2("longitude") longitude: String?,
        @liII_2("latitude") latitude: String?,
        @liII_2("category") category: String?,
        @liII_2("material") material: String?,
        @liII_2("subject_id") themeId: String?,
        @liII_2("location_detail") location_detail: String?,
        @liII_2("visible_member_ids") visible_member_ids: ArrayList<String?>?,
        @liII_2("material_source") material_source: String,
        @liII_2("label_ids") label_ids: String
    ): Ilili_2<ResponseBaseBean<Moment>>

    /**
     * 回复视频动态
     */
    @IIIIIl111_2
    @l1ilIIi_2("moment/v1/moments")
    fun createVideoReplyMoment(
        @liII_2("content") content: String,
        @liII_2("optional_attrs") attrs: String,
        @liII_2("member_ids[]") ids: List<String?>?,
        @liII_2("video_size") video_size: String?,
        @liII_2("moment_tag_id") theme_id: Int,
        @liII_2("moment_location") location: String?,
        @liII_2("province_name") province_name: String?,
        @I11i1l_2 images: ArrayList<MultipartBody.Part?>?,
        @liII_2("longitude") longitude: String?,
        @liII_2("latitude") latitude: String?,
        @liII_2("category") category: String?,
        @liII_2("subject_id") themeId: String?,
        @liII_2("location_detail") location_detail: String?,
        @liII_2("visible_member_ids") visible_member_ids: ArrayList<String?>?,
        @liII_2("reply_member_id") reply_member_id: String?,
        @liII_2("reply_moment_id") reply_moment_id: String?,
        @liII_2("reply_type") reply_type: String?,
        @liII_2("reply_url") reply_url: String?,
        @liII_2("video") video_url: String?,
        @liII_2("material_source") material_source: String?,
        @liII_2("content_category") content_category: String?
    ): i1lII11_2<ResponseBaseBean<Moment>>

    /**
     * 带回复的发图片动态
     */
    @IIIIIl111_2
    @l1ilIIi_2("moment/v1/moments")
    fun createImageReplyMoment(
        @liII_2("content") content: String,
        @liII_2("optional_attrs") attrs: String,
        @liII_2("member_ids[]") ids: List<String?>?,
        @liII_2("image_sizes") image_sizes: String?,
        @liII_2("moment_tag_id") theme_id: Int,
        @liII_2("moment_location") location: String?,
        @liII_2("province_name") province_name: String?,
        @I11i1l_2 images: ArrayList<MultipartBody.Part?>?,
        @liII_2("longitude") longitude: String?,
        @liII_2("latitude") latitude: String?,
        @liII_2("category") category: String?,
        @liII_2("subject_id") themeId: String?,
        @liII_2("location_detail") location_detail: String?,
        @liII_2("visible_member_ids") visible_member_ids: ArrayList<String?>?,
        @liII_2("reply_member_id") reply_member_id: String?,
        @liII_2("reply_moment_id") reply_moment_id: String?,
        @liII_2("reply_type") reply_type: String?,
        @liII_2("reply_url") reply_url: String?,
        @liII_2("material_source") material_source: String?,
        @liII_2("content_category") content_category: String?
    ): Ilili_2<ResponseBaseBean<Moment>>

    /**
     * 获取好友列表
     */
    @lili11i_2("members/v1/friends")
    fun getFriendList(): i1lII11_2<ResponseBaseBean<FriendListBean?>?>

    /**
     * 获取好友列表
     */
    @lili11i_2("members/v1/friends")
    fun getFriendListCall(): Ilili_2<ResponseBaseBean<FriendListBean>>

    /**
     * 动态模版列表
     */
    @lili11i_2("moment/v1/moments/moment_template_list")
    fun getMomentTemplateList(): Ilili_2<ResponseBaseBean<MomentTemplateList>>

    /**
     * @Description:获取朋友列表数据
     */
    @lili11i_2("moment/v1/relations/friends")
    fun getMomentFriends(
        @liII_2("page") page: Int
    ): i1lII11_2<ii1Il1IiiI_2<ResponseBaseBean<RequestMemberList?>?>?>

    /**
     * @Description:按标签获取推荐动态
     */
    @lili11i_2("moment/v1/moments/tag")
    fun getMomentTagRecommend(
        @liII_2("tag_id") tagId: String?
    ): i1lII11_2<ii1Il1IiiI_2<ResponseBaseBean<MutableList<RecommendEntity>>>>

    /**
     * @Description:获取表情列表
     */
    @lili11i_2("moment/v1/moments/emotions")
    fun getMomentEmoticons(
        @liII_2("parent_id") parent_id: String?,
        @liII_2("page") page: String
    ): Ilili_2<ResponseWrapper<ArrayList<EmoticonBean?>?>?>

    /** The emoticon list again, typed as the publish emoji panel reads it. */
    @lili11i_2("moment/v1/moments/emotions")
    fun getEmoticons(
        @liII_2("parent_id") parent_id: String?,
        @liII_2("page") page: String
    ): Ilili_2<ResponseWrapper<ArrayList<EmoticonBean>>>

    /**
     * 获取地理位置
     */
    @l1ilIIi_2("members/v1/geo_location")
    fun getGeoLocation(@iliI1iliiI_2 params: Map<String, String>): Ilili_2<ResponseBaseBean<ClientLocation?>?>

    /**
     * 获取动态模版二级列表tab
     */
    @lili11i_2("moment/v1/moments/second_tab_list")
    fun getSecondTabList(): Ilili_2<ResponseBaseBean<MomentSecondTabWrapper?>>

    /**
     * 获取状态列表
     */
    @lili11i_2("moment/v1/moments/states")
    fun getMomentStates(): BaseCall<ArrayList<StatusBean?>?>

    /**
     * 获取动态奖励推广信息
     */
    @lili11i_2("/moment/v1/moments/moment_award_promote")
    fun getMomentAwardPromote(): Ilili_2<ResponseBaseBean<MomentRewardBean?>?>

    /**
     * 获取贴纸列表
     */
    @lili11i_2("moment/v1/moments/moment_sticker_list")
    fun getStickerList(): Ilili_2<ResponseBaseBean<StickerLabelDataWrapper?>?>

    /**
     * 请求历史心情
     */
    @lili11i_2("moment/v1/moments/get_recent_moods")
    fun getRecentMoods(@liII_2("mask") mask: Int): Ilili_2<ResponseBaseBean<MomentRecentMoodWrapper?>?>

    /**
     * 推送
     */
    @lili11i_2("moment/v1/msg/delaypush?module=desktop-invitation&step=1")
    fun pushInvitationDelay(): Ilili_2<ResponseBaseBean<Any?>?>

    /**
     * @Description:查询好友
     */
    @lili11i_2("/members/v1/friends")
    fun getQueryFriends(): Ilili_2<ResponseBaseBean<MomentQueryFriends?>?>

    /**
     * 查询是否已邀请
     */
    @lili11i_2("/members/v1/has_invited")
    fun hasInvited(): Ilili_2<ResponseBaseBean<InviteBean?>?>

    /**
     * @Description:查询members的接口
     */
    @lili11i_2("members/v1/info")
    fun getMemberInfo(@liII_2("member_id") memberId: String?): BaseCall<Member>
}
