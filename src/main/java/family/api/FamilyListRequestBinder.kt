package family.api

import app.net.request.CallbackBuilder
import com.cydanix.dranolor.dranolor_api.family.bean.FamilyListWrapper

/**
 * Sets only onResponse and onError, so the callback is never invoked on a transport failure.
 */
class FamilyListRequestBinder(
    private val callback: (Boolean, Any?) -> Unit,
) : Function1<CallbackBuilder<FamilyListWrapper>, Unit> {
    override fun invoke(p1: CallbackBuilder<FamilyListWrapper>) {
        p1.onResponse = FamilyListSuccessCallback(callback)
        p1.onError = FamilyListNoOpCallback
    }
}
