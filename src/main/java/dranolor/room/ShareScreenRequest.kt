/*
 * Registers share screen outcome handlers on a request builder: a response reaches the caller as
 * true, while an error result and a failure both arrive as false with null.
 */
package dranolor.room

import app.net.request.CallbackBuilder
import com.cydanix.dranolor.dranolor_api.bean.ShareScreenResultBean

class ShareScreenRequest(
    private val callback: ((Boolean, Any?) -> Unit)?
) : Function1<CallbackBuilder<ShareScreenResultBean?>, Unit> {
    override fun invoke(request: CallbackBuilder<ShareScreenResultBean?>) {
        request.setOnResponse(ShareScreenSuccessCallback(callback))
        request.setOnError(ShareScreenResponseCallback(callback))
        request.setOnFailure(ShareScreenFailureCallback(callback))
    }
}
