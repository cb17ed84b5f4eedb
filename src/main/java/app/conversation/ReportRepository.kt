/*
 * Submits reports and fetches report categories through the default ChatApiService, using enqueued
 * Retrofit calls. Results reach the caller through the action callback, and errors are shown by
 * ApiErrorHandler with the application context. submitReport passes true or false on every
 * response or failure. fetchReportCenter calls action only when the HTTP response is successful.
 */
package app.conversation

import app.api4.ChatApiService
import app.coroutine2.Globals
import retrofit2.Call as ApiCall
import retrofit2.Callback
import retrofit2.Response as Response2
import app.net.request.ApiErrorHandler
import app.network.ApiClient
import com.cydanix.msg.msg_common.bean.net.ReportCenterEntity
import com.daltavia.core.common.api.ApiResult
import okhttp3.MultipartBody

class ReportRepository {

    /**
     * 提交举报
     */
    fun submitReport(
        memberId: String?,
        roomId: String?,
        reasonCode: String?,
        reasonText: String?,
        extra: String?,
        remark: String?,
        conversationId: String?,
        tempList: ArrayList<MultipartBody.Part>,
        action: ((Boolean) -> Unit)
    ) {
        // Only the nullable inputs and tempList vary between calls; every other position is a
        // fixed literal. If reportMicMember returns null, ?.enqueue is skipped and action is never
        // invoked.
        ApiClient.getDefaultService(ChatApiService::class.java)
            .reportMicMember(
                memberId,
                null,
                "0",
                roomId,
                0,
                "0",
                reasonCode,
                reasonText,
                "",
                "0",
                remark,
                conversationId,
                tempList,
            )?.enqueue(object : Callback<ApiResult?> {
                // Covers network or conversion failures: the caller gets false before the
                // exception is shown.
                override fun onFailure(call: ApiCall<ApiResult?>, t: Throwable) {
                    action.invoke(false)

                    ApiErrorHandler.showException(Globals.AppContext.applicationContext, t)
                }

                override fun onResponse(
                    call: ApiCall<ApiResult?>,
                    response: Response2<ApiResult?>
                ) {
                    // On a non-successful HTTP response action gets false before the error is
                    // handled, so callers waiting for a result can reset their state.
                    if (response.isSuccessful) {
                        // isSuccessful checks only for an HTTP status from 200 to 299; the
                        // ApiResult body is not inspected, so any 2xx gives true.
                        action.invoke(true)
                    } else {
                        action.invoke(false)
                        ApiErrorHandler.handleResponse(
                            Globals.AppContext.applicationContext,
                            response
                        )
                    }
                }
            })
    }

    fun fetchReportCenter(targetId: String, action: ((ReportCenterEntity?) -> Unit)) {
        ApiClient.getDefaultService(ChatApiService::class.java)
            .getReportCategories(targetId)
            ?.enqueue(object : Callback<ReportCenterEntity?> {
                // Unlike submitReport, this path does not call action, so the caller gets no
                // callback when the request fails.
                override fun onFailure(call: ApiCall<ReportCenterEntity?>, t: Throwable) {
                    ApiErrorHandler.showException(Globals.AppContext.applicationContext, t)
                }

                override fun onResponse(
                    call: ApiCall<ReportCenterEntity?>,
                    response: Response2<ReportCenterEntity?>
                ) {
                    if (response.isSuccessful) {
                        // body() can be null even on a 2xx, for example with an empty 204
                        // response, and that null is passed to action unchanged.
                        action.invoke(response.body())
                    } else {
                        // On a non-2xx response, action is not called; only the error handler sees
                        // the response.
                        ApiErrorHandler.handleResponse(
                            Globals.AppContext.applicationContext,
                            response
                        )
                    }
                }
            })
    }
}
