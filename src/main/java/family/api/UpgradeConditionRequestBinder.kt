package family.api

import app.net.request.CallbackBuilder
import com.cydanix.dranolor.dranolor_api.family.bean.FamilyUpgradeConditionBean

/**
 * Callers receive a FamilyUpgradeConditionBean or null on success, and false with null on failure
 * or API error.
 */
class UpgradeConditionRequestBinder(private val callback: (Boolean, Any?) -> Unit) :
    Function1<CallbackBuilder<FamilyUpgradeConditionBean>, Unit> {
    override fun invoke(p1: CallbackBuilder<FamilyUpgradeConditionBean>) {
        p1.onResponse = UpgradeConditionSuccessCallback(callback)
        p1.onFailure = UpgradeConditionFailureCallback(callback)
        p1.onError = UpgradeConditionApiErrorCallback(callback)
    }
}
