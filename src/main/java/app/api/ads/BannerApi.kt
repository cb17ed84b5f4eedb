/*
 * Retrofit declarations for the banner list endpoint, fetched either unfiltered or filtered by a
 * banner_type query value, each returning an unexecuted Call.
 */
package app.api.ads

import com.cydanix.ads.bean.AdsBean
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.http.GET as Get
import retrofit2.http.Query as Query2
import retrofit2.Call as ApiCall

interface BannerApi {
    // 获取Banner数据
    @Get("/v1/activity/banner_list")
    fun getBanners(): ApiCall<ResponseBaseBean<AdsBean>>

    // 获取特定类型的Banner数据
    @Get("/v1/activity/banner_list")
    fun getBannersByType(@Query2("banner_type") type: Int): ApiCall<ResponseBaseBean<AdsBean>>
}
