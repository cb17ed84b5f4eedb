/*
 * Retrofit interface for the member-asset service. Each method maps to a GET with query parameters
 * or a form-encoded POST under member-asset/v1. Each returns a Call that wraps ResponseBaseBean
 * with that method's payload type. The calls cover avatar frames, the all-asset query, mounts
 * (owned list, shop, buy, action), gift lists and gift sending. Callers must execute or enqueue
 * each Call, because nothing here starts a request. When a nullable form field such as
 * avatar_frame_id or package_item_id is null, Retrofit leaves it out of the body. wearAvatarFrame
 * and wearAvatarFrameAgain send the same fields to the same path.
 */
package member.asset.api

import com.cydanix.core.common.data.gift.GiftSend
import com.cydanix.dress_up_mall.bean.TitleBeanResponse
import com.daltavia.business.gift.view.panel.bean.GiftFrameResponse
import com.daltavia.business.gift.view.panel.bean.GiftResponse
import com.daltavia.business.gift.view.panel.bean.GiftRoseResponse
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.GET
import retrofit2.http.Field
import retrofit2.Call

/**
 *
 * describe：用户资产 Api
 */
interface MemberAssetApi {

    /**
     * 获取头像框列表
     */
    @GET("member-asset/v1/frame_list")
    fun getFrameList(@Query("type") type: Int):
            Call<ResponseBaseBean<TitleBeanResponse>>

    /**
     * 获取所有资产
     */
    @GET("member-asset/v1/asset")
    fun getAsset(): Call<ResponseBaseBean<GiftRoseResponse>>

    /**
     * 确认佩戴头像框
     */
    @POST("member-asset/v1/wear_frame")
    @FormUrlEncoded
    fun wearAvatarFrame(
        @Field("ty") type: Int,
        @Field("avatar_frame_id") avatar_frame_id: Int?,
        @Field("gift_id") gift_id: Int?,
        @Field("room_id") roomId: String?
    ): Call<ResponseBaseBean<Any>>

    /**
     * 确认佩戴头像框
     */
    @POST("member-asset/v1/wear_frame")
    @FormUrlEncoded
    fun wearAvatarFrameAgain(
        @Field("ty") type: Int,
        @Field("avatar_frame_id") avatar_frame_id: Int?,
        @Field("gift_id") gift_id: Int?,
        @Field("room_id") roomId: String?
    ): Call<ResponseBaseBean<Any>>

    /**
     * 查询坐骑列表
     */
    @GET("member-asset/v1/mount/own_list")
    fun getMountOwnList(): Call<ResponseBaseBean<GiftResponse>>

    /**
     * 购买坐骑
     */
    @GET("member-asset/v1/mount/buy")
    fun buyMount(
        @Query("gift_id") giftId: Int,
        @Query("room_id") roomId: Int
    ): Call<ResponseBaseBean<Any>>

    /**
     * 坐骑操作
     */
    @GET("member-asset/v1/mount/action")
    fun actMount(
        @Query("type") type: Int,
        @Query("mount_id") mountId: Int
    ): Call<ResponseBaseBean<Any>>

    /**
     * 礼物列表接口
     *
     * @param category 场景
     *
     */
    @GET("member-asset/v1/gift_list")
    fun getGiftList(
        @Query("category") category: String,
        @Query("target_id") targetId: String
    ): Call<ResponseBaseBean<GiftResponse>>

    /**
     * 坐骑商店
     */
    @GET("member-asset/v1/mount/shop_list")
    fun getMountShopList(): Call<ResponseBaseBean<GiftResponse>>

    /**
     * 送礼
     * @param giftId 礼物id
     * @param package_gift_id 包裹礼物id
     * @param count 礼物数量
     * @param sceneType 场景类型
     * @param sceneId 场景id
     * @param category 礼物分类
     */
    @POST("member-asset/v1/send_gifts")
    @FormUrlEncoded
    fun sendGift(
        @Field("gift_id") giftId: Int,
        @Field("package_item_id") package_gift_id: Int?,
        @Field("gift_count") count: Int,
        @Field("target_source") target_source: String,
        @Field("scene_type") sceneType: String,
        @Field("scene_id") sceneId: String,
        @Field("category") category: String,
        @Field("target_id") targetId: String,
        @Field("sku_type") sku_type: String,
        @Field("uuid")
        uuid: String
    ): Call<ResponseBaseBean<GiftSend>>

    /**
     * 查询头像框商店列表
     */
    @GET ("member-asset/v1/frame_list")
    /**
     * Calls the same frame_list path as getFrameList, but sends no type query. It decodes the body
     * as GiftFrameResponse rather than TitleBeanResponse. So one endpoint is parsed into a
     * different response type depending on which method the caller picks.
     */
    fun getFrameShopList(): Call<ResponseBaseBean<GiftFrameResponse>>
}
