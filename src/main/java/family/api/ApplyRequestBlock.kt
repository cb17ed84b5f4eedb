/*
 * Configures a family-apply request builder with response, failure and error handlers that all
 * wrap one (Boolean, Any?) callback, so each outcome reaches the same function.
 */
package family.api

import com.cydanix.dranolor.dranolor_api.family.bean.FamilyApplyResultBean
import app.net.request.CallbackBuilder

internal class ApplyRequestBlock(
    private val callback: (Boolean, Any?) -> Unit
) : Function1<CallbackBuilder<FamilyApplyResultBean>, Unit> {
    override fun invoke(request: CallbackBuilder<FamilyApplyResultBean>) {
        request.setOnResponse(ApplyResultSuccess(callback))
        request.setOnFailure(ApplyResultFailure(callback))
        request.setOnError(ApplyFailureCallback(callback))
    }
}
