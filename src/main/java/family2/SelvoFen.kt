/*
 * Declares the HTTP endpoints for families, mentors, the asset mall, leagues and groups, for
 * Retrofit to implement. Most methods return an unexecuted Call<ResponseBaseBean<T>>, which the
 * caller must execute or enqueue and then unwrap. One suspend method returns its body type
 * directly instead. POSTs that send @Field values are marked @FormUrlEncoded, while editFamily and
 * createFamily send a converter-serialized @Body instead. The interface keeps no state, and no
 * call depends on another having run first.
 */
package family2

import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.core.common.data.member.MemberMentorState
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.cydanix.dranolor.dranolor_api.family.bean.FamilyApplyResultBean
import com.cydanix.dranolor.dranolor_api.family.bean.FamilyCategoryMemberListBean
import com.cydanix.dranolor.dranolor_api.family.bean.FamilyCreateCondition
import com.cydanix.dranolor.dranolor_api.family.bean.FamilyEditBody
import com.cydanix.dranolor.dranolor_api.family.bean.FamilyInfoBean
import com.cydanix.dranolor.dranolor_api.family.bean.FamilyInviteListBean
import com.cydanix.dranolor.dranolor_api.family.bean.FamilyListItem
import com.cydanix.dranolor.dranolor_api.family.bean.FamilyListWrapper
import com.cydanix.dranolor.dranolor_api.family.bean.FamilyPartyListWrapper
import com.cydanix.dranolor.dranolor_api.family.bean.FamilyShopResultBean
import com.cydanix.dranolor.dranolor_api.family.bean.FamilySquareListWrapper
import com.cydanix.dranolor.dranolor_api.family.bean.FamilyTaskStatus
import com.cydanix.dranolor.dranolor_api.family.bean.FamilyUpgradeConditionBean
import com.cydanix.dranolor.dranolor_api.family.bean.MemberListWrapper
import com.cydanix.dranolor.dranolor_api.family.bean.QuitFamilyCdTimeBean
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

import retrofit2.Call

import app.annotation2.MethodTrace

// 家族相关接口
interface SelvoFen {
    /**
     * Takes no parameters, so the server has to identify the user from the request itself, not
     * from any argument.
     */
    @GET("/v1/mentor/get_user_have_teacher")
    fun getUserTeacher(): Call<ResponseBaseBean<MemberMentorState>>

    @FormUrlEncoded
    @POST("/live/v1/family/apply_join")
    fun applyJoin(@Field("room_id") id: String?): Call<ResponseBaseBean<FamilyApplyResultBean>>

    /**
     * Posts to the same apply_join_new path as applyJoinNew, but as a suspend function. Retrofit
     * runs the request when it is called, returns the converted body as FamilyApplyResultBean
     * rather than a ResponseBaseBean wrapper, and throws instead of returning a Call when the
     * response is not successful.
     */
    @FormUrlEncoded
    @POST("/live/v1/family/apply_join_new")
    @MethodTrace
    suspend fun applyJoinCoroutine(@Field("room_id") id: String?): FamilyApplyResultBean

    //点位兑换
    @FormUrlEncoded
    @POST("/member-asset/v1/goods_exchange")
    fun exchangeGoods(@Field("gid") id: Int, @Field("cost_type") costType: Int): Call<ResponseBaseBean<Any?>>

    //商城信息
    @GET("/member-asset/v1/tt_mall")
    fun getShop(@Query("shop_scene") id: String?): Call<ResponseBaseBean<FamilyShopResultBean>>

    //家族任务状态
    @GET("/member-asset/v1/family/task_status")
    fun getTaskStatus(): Call<ResponseBaseBean<FamilyTaskStatus?>>

    /**
     * Sends four fields: the room, the applicant's unique_id, the answer code in type and the
     * msg_id being answered. Any of them left null is omitted from the form body, including a null
     * resultType.
     */
    @FormUrlEncoded
    @POST("/live/v1/family/answer_join")
    fun answerJoin(@Field("room_id") id: String?, @Field("unique_id") uid: String?, @Field("type") resultType: Int?, @Field("msg_id") msgId: String?): Call<ResponseBaseBean<Any>>

    /**
     * Sends the room id and a free-text content; a null word leaves out the content field
     * entirely.
     */
    @FormUrlEncoded
    @POST("/live/v1/family/summon_members")
    fun summonMembers(@Field("room_id") id: String?, @Field("content") word: String?): Call<ResponseBaseBean<Any?>>

    /**
     * Has the same room_id/target form shape as inviteJoin but posts to quit_family. A null target
     * means only room_id is sent.
     */
    @FormUrlEncoded
    @POST("/live/v1/family/quit_family")
    fun quitFamily(@Field("room_id") id: String?, @Field("target") target: String?): Call<ResponseBaseBean<Any?>>

    //解散家族
    @FormUrlEncoded
    @POST("/live/v1/family/dismiss")
    fun dismissFamily(@Field("room_id") roomId: String?): Call<ResponseBaseBean<Any?>>

    //获取好友列表
    @GET("/live/v1/family/friend_list")
    fun getFriendList(@Query("room_id") id: String?, @Query("page") page: Int?): Call<ResponseBaseBean<FamilyInviteListBean?>>


    /**
     * A GET whose room_id becomes a query parameter and is dropped when null. upgradeFamily and
     * upgradeWithCost both post to the same /upgrade path, and they differ only in whether
     * cost_type is sent.
     */
    @GET("/live/v1/family/check_upgrade")
    fun checkUpgrade(@Query("room_id") roomId: String?): Call<ResponseBaseBean<FamilyUpgradeConditionBean?>>

    //家族升级
    @FormUrlEncoded
    @POST("/live/v1/family/upgrade")
    fun upgradeFamily(@Field("room_id") roomId: String?): Call<ResponseBaseBean<Any?>>

    //升级消耗
    @FormUrlEncoded
    @POST("/live/v1/family/upgrade")
    fun upgradeWithCost(@Field("room_id") roomId: String?, @Field("cost_type") costType: Int): Call<ResponseBaseBean<Any?>>

    //邀请成员
    @FormUrlEncoded
    @POST("/live/v1/family/invite_join")
    fun inviteJoin(@Field("room_id") id: String?, @Field("target") target: String?): Call<ResponseBaseBean<Any?>>

    //新流程申请加入
    @FormUrlEncoded
    @POST("/live/v1/family/apply_join_new")
    fun applyJoinNew(@Field("room_id") id: String?): Call<ResponseBaseBean<FamilyApplyResultBean>>

    //改变成员身份
    @FormUrlEncoded
    @POST("/live/v1/family/change_role")
    fun changeRole(@Field("room_id") id: String?, @Field("target") target: String?, @Field("family_role") role: Int?, @Field("group_uid") groupUid: String?): Call<ResponseBaseBean<Any?>>

    //成员所在家族信息
    @GET("/live/v1/family/member_family_info")
    fun getMemberFamilyInfo(@Query("target_id") id: String?): Call<ResponseBaseBean<DranoLorRoom?>>


    //搜索家族
    @GET("/live/v1/family/seek_for")
    fun seekFamily(@Query("key") key: String?): Call<ResponseBaseBean<FamilySquareListWrapper?>>

    //更新家族信息
    @POST("/live/v1/family/edit")
    fun editFamily(@Body body: FamilyEditBody?): Call<ResponseBaseBean<Any?>>

    //随机加入家族
    @POST("/live/v1/family/join_random")
    fun joinRandom(): Call<ResponseBaseBean<Any?>>

    //创建家族
    @POST("/live/v1/family/create")
    fun createFamily(@Body body: FamilyListItem): Call<ResponseBaseBean<ApiResult?>>

    //创建家族检查
    @GET("/live/v1/family/sketch")
    fun getCreateCondition(): Call<ResponseBaseBean<FamilyCreateCondition?>>

    //获取主页家族列表
    @GET("/live/v1/family/home_list")
    fun getHomeList(@Query("page") page: Int): Call<ResponseBaseBean<FamilyListWrapper>>

    //获取分类成员列表
    @GET("/live/v1/family/classify_list")
    fun getClassifyList(@Query("room_id") id: String?): Call<ResponseBaseBean<FamilyCategoryMemberListBean?>>

    /**
     * Unlike its neighbours, this lives under /live/v1/rooms/, and its payload type is non-null
     * DranoLorMember rather than a nullable bean.
     */
    @GET("/live/v1/rooms/family_user_info")
    fun getMemberInfo(@Query("target_id") id: String?): Call<ResponseBaseBean<DranoLorMember>>

    /**
     * The room id goes in the room_id query parameter, and the result is parsed as a single
     * FamilyInfoBean.
     */
    @GET("/live/v1/family/info_list")
    fun getFamilyDetail(@Query("room_id") id: String?): Call<ResponseBaseBean<FamilyInfoBean>>

    /**
     * page is a non-null Int, so it is always sent, while room_id is omitted when id is null.
     */
    @GET("/live/v1/family/member_live_rooms")
    fun getMemberLiveRooms(@Query("room_id") id: String?, @Query("page") page: Int): Call<ResponseBaseBean<FamilyPartyListWrapper>>

    /**
     * A parameterless GET whose payload is parsed as QuitFamilyCdTimeBean.
     */
    @GET("/live/v1/family/cd_time")
    fun getQuitCdTime(): Call<ResponseBaseBean<QuitFamilyCdTimeBean>>

    //获取家族大厅列表
    @GET("/live/v1/family/family_hub_list")
    fun getFamilyHubList(@Query("page") page: Int, @Query("n_type") type: Int): Call<ResponseBaseBean<FamilySquareListWrapper>>

    //获取联盟管理员列表
    @GET("/live/v1/rooms/league_admin_list")
    fun getLeagueAdminList(@Query("room_id") id: String?): Call<ResponseBaseBean<MemberListWrapper?>>

    //操作联盟管理员
    @FormUrlEncoded
    @POST("/live/v1/rooms/league_admin_ope")
    fun operateLeagueAdmin(@Field("room_id") id: String?, @Field("uid") targetId: String?, @Field("ope") ope: Int): Call<ResponseBaseBean<Any?>>

    //获取联盟家族列表
    @GET("/live/v1/family/league/family_list")
    fun getLeagueFamilyList(): Call<ResponseBaseBean<FamilyListWrapper?>>

    //联盟换厅
    @FormUrlEncoded
    @POST("/live/v1/family/league/swap_family")
    fun swapFamily(@Field("target_id") targetId: String?, @Field("target_hall_id") targetHallId: String?): Call<ResponseBaseBean<Any?>>

    //邀请加入群组
    @FormUrlEncoded
    @POST("/member-asset/v1/groups/invite")
    fun inviteToGroup(@Field("room_id") roomId: String?, @Field("target_id") targetId: String?): Call<ResponseBaseBean<Any?>>
}
