package api.giftwall

import com.cydanix.core.common.data.gift.GiftGuardBean
import com.cydanix.core.common.data.gift.GiftWall
import com.daltavia.business.gift.api.giftwall.bean.GiftWallSettingBean
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.http.FormUrlEncoded as Ili1il11l_2
import retrofit2.http.POST as l1ilIIi_2
import retrofit2.http.Query as liII_2
import retrofit2.http.GET as lili11i_2
import retrofit2.http.Field as llII1illiI_2
import retrofit2.Call as Ilili_2

/**
 * getGiftWall and getGiftGuard hit the same path and parameters and differ only in how the body is
 * typed.
 */
interface GiftWallApi {

    @lili11i_2("member-asset/v1/gift_wall")
    fun getGiftWall(
        @liII_2("target_id") targetId: String,
        @liII_2("show_type") showType: Int?,
    ): Ilili_2<ResponseBaseBean<List<GiftWall>?>>?

    @l1ilIIi_2("members/v1/custom_cfg")
    @Ili1il11l_2
    fun updateGiftWallSetting(
        @llII1illiI_2("option_enum_list[]") optionEnumList: List<Int?>?,
        @llII1illiI_2("show_gift_wall_days") showGiftWalDays: Int,
    ): Ilili_2<ResponseBaseBean<Any?>?>?

    @lili11i_2("member-asset/v1/gift_wall")
    fun getGiftGuard(
        @liII_2("target_id") targetId: String,
        @liII_2("show_type") showType: Int?,
    ): Ilili_2<ResponseBaseBean<GiftGuardBean?>>

    @lili11i_2("members/v1/custom_cfg")
    fun getGiftWallSetting(): Ilili_2<ResponseBaseBean<GiftWallSettingBean>?>?
}
