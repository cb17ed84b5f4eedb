/*
 * Wires one caller callback into all three slots of a CallbackBuilder, so success, failure and API
 * error each end in a single (Boolean, Any?) call.
 */
package family.api

import app.net.request.CallbackBuilder
import com.cydanix.dranolor.dranolor_api.family.bean.FamilyApplyResultBean

class ApplyResultRequestBinder(
    private val callback: (Boolean, Any?) -> Unit,
) : Function1<CallbackBuilder<FamilyApplyResultBean>, Unit> {
    override fun invoke(builder: CallbackBuilder<FamilyApplyResultBean>) {
        builder.onResponse = ApplyResultSuccessCallback(callback)
        builder.onFailure = ApplyResultFailureCallback(callback)
        builder.onError = ApplyResultApiErrorCallback(callback)
    }
}
