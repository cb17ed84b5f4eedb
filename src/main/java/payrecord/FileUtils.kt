/*
 * Declares six Retrofit GET endpoints, each returning a Call for the caller to enqueue. Four of
 * them page by a page number, the rose query takes a member id, and the product list filters by
 * category and sku type.
 */
package payrecord

import com.cydanix.pay.api.bean.ConsumeWrapper
import com.cydanix.pay.api.bean.DealRecord
import com.cydanix.pay.api.bean.NewRoseResponse
import com.cydanix.pay.api.bean.ProductWrapper
import com.cydanix.pay.api.bean.ReceiveGiftRecordList
import com.cydanix.pay.api.bean.SendGiftRecordList
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The pay records and products endpoints that PayRecordRepository calls (the callers name the
 * interface FileUtils).
 */
interface FileUtils {
    @GET("member-asset/v1/send_gift_records")
    fun sendGiftList(@Query("page") page: Int): Call<ResponseBaseBean<SendGiftRecordList>>

    @GET("member-asset/v1/receive_gift_records")
    fun receiveGiftList(@Query("page") page: Int): Call<ResponseBaseBean<ReceiveGiftRecordList>>

    @GET("member-asset/v1/consume_records")
    fun consumeList(@Query("page") page: Int): Call<ResponseBaseBean<ConsumeWrapper>>

    @GET("member-asset/v1/rose")
    fun newRose(@Query("member_id") id: String?): Call<ResponseBaseBean<NewRoseResponse>>

    /**
     * Either filter may be null.
     */
    @GET("products/v1/list")
    fun products(
        @Query("category") category: String?,
        @Query("sku_type") skuType: String?
    ): Call<ResponseBaseBean<ProductWrapper>>

    /**
     * The data here is a bare list of records, while the other paged lists come inside a wrapper
     * bean.
     */
    @GET("pays/v1/records")
    fun dealRecordList(@Query("page") page: Int): Call<ResponseBaseBean<List<DealRecord>>>
}
