/*
 * Handles the read-message API response: a successful ReadMsgBean is logged as JSON and passed to
 * the callback, while errors and failures go to ApiErrorHandler with the application context.
 */
package app.conversation

import app.coroutine2.Globals
import app.log4.Logger2
import app.net.request.ApiErrorHandler
import app.net.request.ResponseCallback
import app.util.JsonUtils
import com.cydanix.msg.msg_common.bean.net.ReadMsgBean
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

class ReadMsgCallback(
    private val callback: (ReadMsgBean) -> Unit
) : ResponseCallback<ReadMsgBean>() {

    override fun onSuccess(call: ApiCall<ResponseBaseBean<ReadMsgBean>>, bean: ReadMsgBean?) {
        Logger2.info("mydata", "readMsg read string:: ${JsonUtils.toJson(bean)}")
        // A null bean is logged but not forwarded, so the callback never receives null.
        if (bean != null) {
            callback(bean)
        }
    }

    override fun onError(
        call: ApiCall<ResponseBaseBean<ReadMsgBean>>,
        result: ApiResult?
    ) {
        // The callback is not invoked on error or failure.
        ApiErrorHandler.handleApiError(Globals.AppContext.getApplicationContext(), result)
    }

    override fun onFail(call: ApiCall<ResponseBaseBean<ReadMsgBean>>, t: Throwable) {
        ApiErrorHandler.showException(Globals.AppContext.getApplicationContext(), t)
    }
}
