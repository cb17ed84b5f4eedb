/*
 * Two Retrofit GETs under member-asset/v1/piggy. balance answers a RoseResponse, and records
 * answers one PiggyTransactionBean page.
 */
package api

import com.cydanix.pay.api.bean.PiggyTransactionBean
import com.cydanix.pay.api.bean.RoseResponse
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The piggy-coupon balance and its transaction records (PiggyTransactionViewModel).
 */
interface PiggyApi {
    @GET("member-asset/v1/piggy/balance")
    fun balance(): Call<ResponseBaseBean<RoseResponse>>

    /**
     * The page argument goes straight into the query.
     */
    @GET("member-asset/v1/piggy/records")
    fun records(@Query("page") page: Int): Call<ResponseBaseBean<PiggyTransactionBean>>
}
