package app.api.service

import com.cydanix.feature.common.bean.bean.WithDrawCheckResultBean
import com.daltavia.core.common.api.ResponseBaseBean
import http.Get
import http.Query2
import network.ApiCall

/**
 * Withdrawal preview. The auto flag is sent as an integer query parameter.
 */
interface CashWithdrawApi {

    @Get("/cash_requests/v1/preview_v2")
    fun previewWithdraw(
        @Query2("auto") auto: Int
    ): ApiCall<ResponseBaseBean<WithDrawCheckResultBean>>

}
