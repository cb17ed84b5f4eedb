/*
 * Declares the HTTP endpoints for the gift panel: gift and package lists, guard ranking, sending
 * gifts to one or several targets, banners, gift pieces and composing them, member info, assets
 * and avatar frames. Most calls return a Retrofit Call whose body is wrapped in ResponseBaseBean.
 * getGiftBanner returns its response type directly, and fetchGiftPieces is a suspend variant that
 * yields the unwrapped body. Paths without a leading slash resolve under the base URL's path,
 * while those starting with "/" resolve from the host root.
 */
package gift.request

import app.annotation2.MethodTrace
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.gift.GiftSend
import com.cydanix.core.common.data.guard.GuardWallBean
import com.cydanix.core.common.data.member.Member
import com.daltavia.business.gift.view.panel.bean.GiftBannerResponse
import com.daltavia.business.gift.view.panel.bean.GiftFrameResponse
import com.daltavia.business.gift.view.panel.bean.GiftPackageResponse
import com.daltavia.business.gift.view.panel.bean.GiftPiecePackageResponse
import com.daltavia.business.gift.view.panel.bean.GiftResponse
import com.daltavia.business.gift.view.panel.bean.GiftRoseResponse
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface GiftApi2 {

    @GET("member-asset/v1/gift_list")
    fun getGiftList(
        @Query("category") category: String?,
        @Query("target_id") targetId: String?,
        @Query("scene") scene: String?,
    ): Call<ResponseBaseBean<GiftResponse>>


    @GET("member-asset/v1/guard_rank")
    fun getGuardRank(
        @Query("target_id") targetId: String?,
        @Query("show_type") showType: Int?
    ): Call<ResponseBaseBean<ArrayList<GuardWallBean>?>>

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
        @Field("uuid") uuid: String?,
    ): Call<ResponseBaseBean<GiftSend>>

    @FormUrlEncoded
    @POST("member-asset/v1/send_gifts_multi")
    fun sendMultiGift(
        @Field("gift_id") giftId: Int,
        @Field("gift_count") count: Int,
        @Field("target_source") target_source: String?,
        @Field("scene_type") sceneType: String?,
        @Field("scene_id") sceneId: String?,
        @Field("category") category: String?,
        @Field("target_id") targetId: String?,
        @Field("sku_type") sku_type: String?,
        @Field("uuid") uuid: String?,
        @Field("target_id_list[]") targetIdList: List<String>?
    ): Call<ResponseBaseBean<GiftSend>>


    /**
     * Unlike the other calls, the body is parsed straight into GiftBannerResponse with no
     * ResponseBaseBean wrapper.
     */
    @GET("v3/operation/gift")
    fun getGiftBanner(
        @Query("scene") scene: String?,
    ): Call<GiftBannerResponse>

    /**
     * 获取礼物包裹列表
     * **/
    @GET("member-asset/v1/package_list")
    fun getPackageList(
        @Query("category") category: String?
    ): Call<ResponseBaseBean<GiftPackageResponse>>

    /**
     * The leading slash drops any path segment of the base URL, unlike the relative member-asset
     * paths above.
     */
    @GET("/member-asset/v1/gift_piece_list")
    fun getGiftPieceList(
        @Query("category") category: String?
    ): Call<ResponseBaseBean<GiftPiecePackageResponse>>

    /**
     * Same endpoint as getGiftPieceList, but as a suspend call whose body is deserialized directly
     * into GiftPiecePackageResponse.
     */
    @MethodTrace
    @GET("/member-asset/v1/gift_piece_list")
    suspend fun fetchGiftPieces(
        @Query("category") category: String?
    ): GiftPiecePackageResponse

    @FormUrlEncoded
    @POST("/member-asset/v1/gift_piece_compose")
    fun composeGiftPiece(
        @Field("item_id") id: String?
    ): Call<ResponseBaseBean<Gift>>

    /**
     * 获取会员信息
     */
    @GET("members/v1/info")
    fun getMemberInfo(
        @Query("member_id") memberId: String?
    ): Call<ResponseBaseBean<Member>>



    /**获取会员背包资产列表。
     * **/
    @GET("member-asset/v1/asset")
    fun getAssetList(
    ): Call<ResponseBaseBean<GiftRoseResponse>>

    /**
     * Takes no parameters; the frame list is requested with a bare GET.
     */
    @GET("member-asset/v1/frame_list")
    fun getFrameList(
    ): Call<ResponseBaseBean<GiftFrameResponse>>


    /**
     * 装扮头像框
     */
    @FormUrlEncoded
    @POST("member-asset/v1/wear_frame")
    fun wearFrame(
        @Field("avatar_frame_id") avatar_frame_id: Int?,
        @Field("gift_id") gift_id: Int?
    ): Call<ResponseBaseBean<GiftSend>>

}
