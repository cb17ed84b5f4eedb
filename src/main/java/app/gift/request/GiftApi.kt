/*
 * Declares Retrofit GET endpoints that return gift data wrapped in ResponseBaseBean.
 */
package app.gift.request

import retrofit2.Call as ApiCall
import com.cydanix.core.common.data.gift.Gift
import com.daltavia.business.gift.common.bean.FenraRiaResponse
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.http.GET as Get
import retrofit2.http.Query

interface GiftApi {

    @Get("member-asset/v1/resource")
    fun getGiftResource(): ApiCall<ResponseBaseBean<FenraRiaResponse>>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, unlike the relative
     * path above.
     */
    @Get("/member-asset/v1/gift_info")
    fun getGiftInfo(@Query("gift_id") gift_id: String?): ApiCall<ResponseBaseBean<Gift>>

}
