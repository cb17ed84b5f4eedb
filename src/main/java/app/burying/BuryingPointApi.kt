package app.burying

import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.core.wss.bean.WssReportLogBody
import retrofit2.http.Body as iI1ill1I_2
import retrofit2.http.POST as l1ilIIi_2
import retrofit2.Call as Ilili_2

interface BuryingPointApi {

    /**
     * Sends one log body per call; the response body is typed as Any.
     */
    @l1ilIIi_2("chats/v1/burying_point_log")
    fun reportBuryingPoint(@iI1ill1I_2 body: WssReportLogBody): Ilili_2<ResponseBaseBean<Any>>

}
