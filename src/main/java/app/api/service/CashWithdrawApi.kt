/*
 * Retrofit declaration for a withdrawal preview request that sends auto as a query value and
 * returns an unexecuted Call.
 */
package app.api.service

import com.cydanix.feature.common.bean.bean.WithDrawCheckResultBean
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.http.GET as Get
import retrofit2.http.Query as Query2
import retrofit2.Call as ApiCall

interface CashWithdrawApi {

    @Get("/cash_requests/v1/preview_v2")
    fun previewWithdraw(
        @Query2("auto") auto: Int
    ): ApiCall<ResponseBaseBean<WithDrawCheckResultBean>>

}
