/*
 * Retrofit endpoints for creating WeChat and Alipay orders, checking a payment by trade number and
 * fetching a product's Alipay activity. Each endpoint returns a call wrapped in ResponseBaseBean.
 */
package pay

import retrofit2.Call as ApiCall
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.core.pay.bean.AliPayActivityBean
import com.daltavia.core.pay.bean.OrderWrapper
import com.daltavia.core.pay.bean.PayData
import com.daltavia.core.pay.bean.PayResponse
import retrofit2.http.Body
import retrofit2.http.GET as Get
import retrofit2.http.POST as Post
import retrofit2.http.Query as Query2

interface PayApi {
    @Post("pays/v1/wechat_pay")
    fun createWechatOrder(@Body data: PayData): ApiCall<ResponseBaseBean<OrderWrapper>>

    @Post("pays/v1/alipay_app")
    fun createAliPayOrder(@Body data: PayData): ApiCall<ResponseBaseBean<OrderWrapper>>

    /**
     * Retrofit leaves out the query parameter when out_trade_no is null.
     */
    @Get("pays/v1/detail")
    fun getPayDetail(@Query2("out_trade_no") out_trade_no: String?): ApiCall<ResponseBaseBean<PayResponse>>

    /**
     * The leading slash resolves this path from the host root and ignores any path in the base
     * URL, unlike the other endpoints.
     */
    @Get("/products/v1/ali_activity")
    fun getAliPayActivity(
        @Query2("product_id") id: String,
        @Query2("device_type") deviceIdType: String,
        @Query2("device_id") deviceId: String,
        @Query2("blind_mobile") blindMobile: String,
        @Query2("confused_mobile_list") confusedMobileList: String
    ): ApiCall<ResponseBaseBean<AliPayActivityBean>>
}
