/*
 * Attaches success, error and failure handlers to a request builder, all sharing one callback, so
 * every outcome of the apply call reports through it.
 */
package app.conversation

import app.net.request.CallbackBuilder
import com.cydanix.msg.msg_common.msg.bean.CpWinbackApplyData

class ApplyRequestConfig(private val callback: (Boolean, CpWinbackApplyData?, Int?, String?) -> Unit) : (CallbackBuilder<CpWinbackApplyData>) -> Unit {
    override fun invoke(request: CallbackBuilder<CpWinbackApplyData>) {
        request.setOnResponse(CpWinbackApplySuccessHandler(callback))
        request.setOnError(CpWinbackApplyErrorHandler(callback))
        request.setOnFailure(ApplyFailHandler(callback))
    }

}
