package member.asset.api

import com.cydanix.core.common.data.gift.GiftSend
import com.cydanix.dress_up_mall.bean.TitleBeanResponse
import com.daltavia.business.gift.view.panel.bean.GiftFrameResponse
import com.daltavia.business.gift.view.panel.bean.GiftResponse
import com.daltavia.business.gift.view.panel.bean.GiftRoseResponse
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.http.FormUrlEncoded as Ili1il11l_2
import retrofit2.http.POST as l1ilIIi_2
import retrofit2.http.Query as liII_2
import retrofit2.http.GET as lili11i_2
import retrofit2.http.Field as llII1illiI_2
import retrofit2.Call as Ilili_2

/**
 *
 * describe：用户资产 Api
 */
interface MemberAssetApi {

    /**
     * 获取头像框列表
     */
    @lili11i_2("member-asset/v1/frame_list")
    fun getFrameList(@liII_2("type") type: Int):
            Ilili_2<ResponseBaseBean<TitleBeanResponse>>

    /**
     * 获取所有资产
     */
    @lili11i_2("member-asset/v1/asset")
    fun getAsset(): Ilili_2<ResponseBaseBean<GiftRoseResponse>>

    /**
     * 确认佩戴头像框
     */
    @l1ilIIi_2("member-asset/v1/wear_frame")
    @Ili1il11l_2
    fun wearAvatarFrame(
        @llII1illiI_2("ty") type: Int,
        @llII1illiI_2("avatar_frame_id") avatar_frame_id: Int?,
        @llII1illiI_2("gift_id") gift_id: Int?,
        @llII1illiI_2("room_id") roomId: String?
    ): Ilili_2<ResponseBaseBean<Any>>

    /**
     * 确认佩戴头像框
     */
    @l1ilIIi_2("member-asset/v1/wear_frame")
    @Ili1il11l_2
    fun wearAvatarFrameAgain(
        @llII1illiI_2("ty") type: Int,
        @llII1illiI_2("avatar_frame_id") avatar_frame_id: Int?,
        @llII1illiI_2("gift_id") gift_id: Int?,
        @llII1illiI_2("room_id") roomId: String?
    ): Ilili_2<ResponseBaseBean<Any>>

    /**
     * 查询坐骑列表
     */
    @lili11i_2("member-asset/v1/mount/own_list")
    fun getMountOwnList(): Ilili_2<ResponseBaseBean<GiftResponse>>

    /**
     * 购买坐骑
     */
    @lili11i_2("member-asset/v1/mount/buy")
    fun buyMount(
        @liII_2("gift_id") giftId: Int,
        @liII_2("room_id") roomId: Int
    ): Ilili_2<ResponseBaseBean<Any>>

    /**
     * 坐骑操作
     */
    @lili11i_2("member-asset/v1/mount/action")
    fun actMount(
        @liII_2("type") type: Int,
        @liII_2("mount_id") mountId: Int
    ): Ilili_2<ResponseBaseBean<Any>>

    /**
     * 礼物列表接口
     *
     * @param category 场景
     *
     */
    @lili11i_2("member-asset/v1/gift_list")
    fun getGiftList(
        @liII_2("category") category: String,
        @liII_2("target_id") targetId: String
    ): Ilili_2<ResponseBaseBean<GiftResponse>>

    /**
     * 坐骑商店
     */
    @lili11i_2("member-asset/v1/mount/shop_list")
    fun getMountShopList(): Ilili_2<ResponseBaseBean<GiftResponse>>

    /**
     * 送礼
     * @param giftId 礼物id
     * @param package_gift_id 包裹礼物id
     * @param count 礼物数量
     * @param sceneType 场景类型
     * @param sceneId 场景id
     * @param category 礼物分类
     */
    @l1ilIIi_2("member-asset/v1/send_gifts")
    @Ili1il11l_2
    fun sendGift(
        @llII1illiI_2("gift_id") giftId: Int,
        @llII1illiI_2("package_item_id") package_gift_id: Int?,
        @llII1illiI_2("gift_count") count: Int,
        @llII1illiI_2("target_source") target_source: String,
        @llII1illiI_2("scene_type") sceneType: String,
        @llII1illiI_2("scene_id") sceneId: String,
        @llII1illiI_2("category") category: String,
        @llII1illiI_2("target_id") targetId: String,
        @llII1illiI_2("sku_type") sku_type: String,
        @llII1illiI_2("uuid")
        uuid: String
    ): Ilili_2<ResponseBaseBean<GiftSend>>

    /**
     * 查询头像框商店列表
     */
    @lili11i_2 ("member-asset/v1/frame_list")
    /**
     * Same path as getFrameList, but sends no type parameter and parses the body as
     * GiftFrameResponse.
     */
    fun getFrameShopList(): Ilili_2<ResponseBaseBean<GiftFrameResponse>>
}
