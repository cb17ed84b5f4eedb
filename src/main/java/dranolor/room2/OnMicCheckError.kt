/*
 * Failure handler that OnMicCheckRequest registers for the on-mic check call; it passes the
 * throwable, possibly null, to ApiErrorHandler.showException with the application context.
 */
package dranolor.room2

import retrofit2.Call as ApiCall
import app.coroutine2.Globals
import app.net.request.ApiErrorHandler
import com.cydanix.core.common.data.live.OnMicRedPacketBean
import com.daltavia.core.common.api.ResponseBaseBean

object OnMicCheckError :
    Function2<ApiCall<ResponseBaseBean<OnMicRedPacketBean>>, Throwable?, Unit> {
    override fun invoke(call: ApiCall<ResponseBaseBean<OnMicRedPacketBean>>, error: Throwable?) {
        ApiErrorHandler.showException(Globals.AppContext.applicationContext, error)
    }
}
