/*
 * Failure handler for an apply request that reports false, no data, code -1 and the throwable's
 * message, or null when no throwable is given.
 */
package app.conversation

import retrofit2.Call as ApiCall
import com.cydanix.msg.msg_common.msg.bean.CpWinbackApplyData
import com.daltavia.core.common.api.ResponseBaseBean

class ApplyFailHandler(private val callback: (Boolean, CpWinbackApplyData?, Int, String?) -> Unit) : (ApiCall<ResponseBaseBean<CpWinbackApplyData>>, Throwable?) -> Unit {
    override fun invoke(call: ApiCall<ResponseBaseBean<CpWinbackApplyData>>, e: Throwable?) {
        callback.invoke(false, null, -1, e?.message)
    }

}
