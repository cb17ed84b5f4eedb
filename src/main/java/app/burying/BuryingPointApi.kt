/*
 * Declares the Retrofit endpoint that posts a WssReportLogBody as a burying point log to the chats
 * service.
 */
package app.burying

import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.core.wss.bean.WssReportLogBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.Call

interface BuryingPointApi {

    @POST("chats/v1/burying_point_log")
    fun reportBuryingPoint(@Body body: WssReportLogBody): Call<ResponseBaseBean<Any>>

}
