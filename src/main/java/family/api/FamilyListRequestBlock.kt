/*
 * Wires a family-list request to one callback: responses go to FamilyListSuccessCallback and
 * ApiResult errors to FamilyListFailureCallback, which reports (false, null); only onResponse and
 * onError are set.
 */
package family.api

import app.net.request.CallbackBuilder
import com.cydanix.dranolor.dranolor_api.family.bean.FamilyListWrapper

class FamilyListRequestBlock(private val callback: (Boolean, Any?) -> Unit) : Function1<CallbackBuilder<FamilyListWrapper>, Unit> {

    override fun invoke(builder: CallbackBuilder<FamilyListWrapper>) {
        with(builder) {
            onResponse(FamilyListSuccessCallback(callback))
            onError(FamilyListFailureCallback(callback))
        }
    }

}
