/*
 * Retrofit endpoints for a member's gift wall and its display settings. Each call returns a Call
 * that must be executed or enqueued. getGiftWall and getGiftGuard hit the same GET path with the
 * same query, but parse the body into different types. The form-encoded settings update writes to
 * the same path that getGiftWallSetting reads.
 */
package api.giftwall

import com.cydanix.core.common.data.gift.GiftGuardBean
import com.cydanix.core.common.data.gift.GiftWall
import com.daltavia.business.gift.api.giftwall.bean.GiftWallSettingBean
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.GET
import retrofit2.http.Field
import retrofit2.Call

interface GiftWallApi {

    /**
     * A null showType drops the show_type parameter from the URL, and the server chooses the
     * default.
     */
    @GET("member-asset/v1/gift_wall")
    fun getGiftWall(
        @Query("target_id") targetId: String,
        @Query("show_type") showType: Int?,
    ): Call<ResponseBaseBean<List<GiftWall>?>>?

    @POST("members/v1/custom_cfg")
    @FormUrlEncoded
    fun updateGiftWallSetting(
        @Field("option_enum_list[]") optionEnumList: List<Int?>?,
        @Field("show_gift_wall_days") showGiftWalDays: Int,
    ): Call<ResponseBaseBean<Any?>?>?

    @GET("member-asset/v1/gift_wall")
    fun getGiftGuard(
        @Query("target_id") targetId: String,
        @Query("show_type") showType: Int?,
    ): Call<ResponseBaseBean<GiftGuardBean?>>

    /**
     * This reads the option list and day count that updateGiftWallSetting posts as repeated form
     * fields.
     */
    @GET("members/v1/custom_cfg")
    fun getGiftWallSetting(): Call<ResponseBaseBean<GiftWallSettingBean>?>?
}
