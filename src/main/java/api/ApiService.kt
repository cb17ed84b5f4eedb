package api

import com.cydanix.dialog.QualityUserGiftInfo
import com.cydanix.dranolor.dranolor_api.pk.bean.PKLeagueFriendsCPBean
import com.cydanix.dranolor.dranolor_api.pk.bean.PKLeagueNonPunishRequestBody
import com.cydanix.dranolor.dranolor_api.pk.bean.PKLeagueRewardPunishBean
import com.cydanix.msg.msg_common.bean.RecomRoomPopInfo
import com.cydanix.msg.msg_common.bean.TopEncounterBean
import com.cydanix.startup.bean.CheckUploadBean
import com.cydanix.startup.bean.CommonImgDialogInfo
import com.daltavia.base.network.legacy.bean.ResponseWrapper
import com.daltavia.core.common.api.ResponseBaseBean

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

import okhttp3.MultipartBody
import okhttp3.RequestBody
import app.network.wrapper.BaseCall
import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.member.MemberStateExtModel
import com.cydanix.feature.common.bean.event.RecommendPopData
import com.daltavia.business.moment.bean.UserSetting
import com.daltavia.feature.moment.common.bean.FriendListBean
import com.daltavia.feature.moment.common.bean.FriendState
import com.daltavia.feature.moment.common.bean.Moment
import com.daltavia.feature.moment.common.bean.RecommendMoment
import com.daltavia.feature.moment.common.bean.RecommendUserBean
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Path

interface ApiService {
    /**
     * Returns whether the server accepts a crash log now; call this before uploadCrashLog to avoid
     * sending logs that would be refused.
     */
    @GET("/versions/v1/crash_reports/can_upload")
    fun getCrashUploadCheck(): Call<ResponseBaseBean<CheckUploadBean>>

    /**
     * Multipart body with one part holding the log file, so large logs are streamed rather than
     * form-encoded.
     */
    @Multipart
    @POST("/versions/v1/crash_reports/upload_log")
    fun uploadCrashLog(@Part log: MultipartBody.Part): Call<ResponseBaseBean<Any>>

    @GET("/v1/activity/personal_recharge_rebate/popup")
    fun getRechargeRebatePopup(
        @Query("scene") scene: String,
        @Query("room_id") roomId: String
    ): Call<ResponseBaseBean<CommonImgDialogInfo>>

    @GET("/members/v1/quality_user_pop")
    fun getQualityUserPopup(@Query("competin_name") names: String): Call<ResponseBaseBean<QualityUserGiftInfo>>

    /**
     * Paths without a leading slash resolve relative to the Retrofit base URL path, while paths
     * with one resolve from the host root.
     */
    @GET("v1/match/pop_up/meet")
    fun getTopEncounterPopup(): Call<ResponseBaseBean<TopEncounterBean>>

    @GET("members/v1/recommend_room_pop_top")
    fun getRecommendRoomPop(): Call<ResponseBaseBean<RecomRoomPopInfo>>

    /**
     * Form-encoded POST; Retrofit omits a field whose argument is null, so callers may send any
     * subset of act, sceneType and sceneValue.
     */
    @POST("members/v1/cfg/user_define")
    @FormUrlEncoded
    fun getUserDefineConfig(
        @Field("act") act: Int?,
        @Field("scene_type") sceneType: String?,
        @Field("scene_value") sceneValue: Int?
    ): Call<ResponseWrapper<Any>>

    @GET("/v1/app/start")
    fun startApp(@Query("app_launch_request") isFirst: Boolean): Call<ResponseBaseBean<Any>>

    // Profile edit (EditInfoViewModel)
    @GET("members/v1/info")
    fun getMemberInfo(@Query("target_id") targetId: String): BaseCall<Member>

    @POST("members/v1/update_info")
    fun updateMemberInfo(@Body body: RequestBody): BaseCall<Any>

    @Multipart
    @POST("members/v1/upload_avatar")
    fun uploadAvatar(@Part avatar: MultipartBody.Part): BaseCall<String>

    @Multipart
    @POST("members/v1/upload_picture")
    fun uploadPicture(@Part picture: MultipartBody.Part): BaseCall<String>

    /**
     * Sets the personalized recommendation switch: [type] 1 sets [key] to [value] (1 on, 0 off).
     */
    @POST("moment/v1/user_setting")
    fun switchPersonalizedRecommendation(
        @Query("type") type: Int,
        @Query("key") key: String?,
        @Query("value") value: Int
    ): Call<ResponseWrapper<Any>>

    /**
     * The account appeal (/appeal/main): report[reason] first, then each picture under images[]
     * and a video under videos.
     */
    @Multipart
    @POST("members/v1/reports/appeal")
    fun submitReport(@Part params: ArrayList<MultipartBody.Part>): Call<ResponseBaseBean<Any>>

    /** Rewards and punishments of a finished league PK (room, pk id). */
    @GET("/live/v1/league_pk/reward_punish")
    fun getRewardPunish(@Query("room_id") roomId: String?, @Query("pk_id") pkId: Int?): Call<ResponseBaseBean<PKLeagueRewardPunishBean>>

    /** Spares the listed users the punishment (body: room_id, pk_id, target_uids). */
    @POST("/live/v1/league_pk/non_punish")
    fun postNonPunish(@Body body: PKLeagueNonPunishRequestBody): Call<ResponseBaseBean<Any?>>

    /** The friends/CP list of a league PK that the punish dialog picks from. */
    @GET("/live/v1/league_pk/friends_cp")
    fun getFriendsCp(@Query("room_id") roomId: String?, @Query("pk_id") pkId: Int?): Call<ResponseBaseBean<PKLeagueFriendsCPBean>>

    // The close-friend moment list's calls (NewCloseFriendMomentListFragment and its card items).

    /** The members' room and online states shown beside them ([ext] the kind, e.g. "intimate_room"). */
    @GET("members/v1/siminfo")
    fun queryMemberOnlineState(@Query("ext") ext: String?, @Query("list") memberIds: List<String>?): Call<ResponseBaseBean<List<MemberStateExtModel>>>

    /** One page of a moments feed ([category] e.g. "close_friend", [momentId] the last moment id or "0"). */
    @GET("moment/v1/moments/list")
    fun getMomentList(
        @Query("category") category: String,
        @Query("moment_id") momentId: String?,
        @Query("tag_id") tagId: String,
        @Query("page") page: Int,
        @Query("is_same_city") sameCity: Boolean,
        @Query("tab_id") tabId: String
    ): Observable<Response<ResponseBaseBean<RecommendMoment>>>

    /** The friends' states at the top of the list. */
    @GET("moment/v1/friends/states")
    fun getFriendStates(): Observable<Response<ResponseBaseBean<List<FriendState>>>>

    /** The friends' states, with their emojis (the emoji-interaction test). */
    @GET("moment/v1/friends/emoji_states")
    fun getFriendEmojiStates(): Observable<Response<ResponseBaseBean<List<FriendState>>>>

    /** Members recommended to become friends, one page. */
    @GET("members/v1/friends/recommend_users")
    fun getRecommendUsers(@Query("page") page: Int): Observable<ResponseBaseBean<RecommendUserBean>>

    /** The member's friends. */
    @GET("members/v1/friends")
    fun getFriendList(): Observable<ResponseBaseBean<FriendListBean>>

    /** The second-degree recommendation popups to show ([jumpId] the push they came from, 0 none). */
    @GET("members/v1/friends/popup_event")
    fun getSecondRecommendPop(@Query("jump_id") jumpId: Int?): Observable<ResponseBaseBean<RecommendPopData>>

    /** The member's moment settings: type 0 reads them, type 1 sets the switch [key] to [value]. */
    @POST("moment/v1/user_setting")
    fun getUserSetting(@Query("type") type: Int, @Query("key") key: String?, @Query("value") value: Int): Observable<ResponseBaseBean<UserSetting>>

    /** Deletes one of the member's moments; answers it with its new status. */
    @POST("moment/v1/moment/{id}/delete")
    fun deleteMoment(@Path("id") momentId: String?): Call<ResponseBaseBean<Moment>>

    /** Likes ("like") a moment or takes the like back ("cancel"). */
    @POST("moment/v1/moment/{id}/like")
    fun praiseMoment(
        @Path("id") momentId: String?,
        @Query("operate") operate: String,
        @Header("RecomContext") recomContext: String?
    ): Call<ResponseBaseBean<Moment>>
}
