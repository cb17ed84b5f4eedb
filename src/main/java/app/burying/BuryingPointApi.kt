package app.burying

import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.core.wss.bean.WssReportLogBody
import iIIillIli.iI1ill1I_2
import iIIillIli.l1ilIIi_2
import ilii1i.Ilili_2

interface BuryingPointApi {

    /**
     * Sends one log body per call; the response body is typed as Any.
     */
    @l1ilIIi_2("chats/v1/burying_point_log")
    fun reportBuryingPoint(@iI1ill1I_2 body: WssReportLogBody): Ilili_2<ResponseBaseBean<Any>?>

}
