/*
 * Binds the family-list request so a response reaches the callback as (true, data), while API
 * errors go to the no-op handler.
 */
package family.api

import app.net.request.CallbackBuilder
import com.cydanix.dranolor.dranolor_api.family.bean.FamilyListWrapper

class FamilyListRequestBinder(
    private val callback: (Boolean, Any?) -> Unit,
) : Function1<CallbackBuilder<FamilyListWrapper>, Unit> {
    override fun invoke(builder: CallbackBuilder<FamilyListWrapper>) {
        builder.onResponse = FamilyListSuccessCallback(callback)
        // onFailure is not assigned here.
        builder.onError = FamilyListNoOpCallback
    }
}
