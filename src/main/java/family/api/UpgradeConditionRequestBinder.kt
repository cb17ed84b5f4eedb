/*
 * Wires one caller callback into the success, failure and API-error slots of an upgrade-condition
 * CallbackBuilder, so each outcome ends in exactly one (Boolean, Any?) call.
 */
package family.api

import app.net.request.CallbackBuilder
import com.cydanix.dranolor.dranolor_api.family.bean.FamilyUpgradeConditionBean

class UpgradeConditionRequestBinder(private val callback: (Boolean, Any?) -> Unit) :
    Function1<CallbackBuilder<FamilyUpgradeConditionBean>, Unit> {
    override fun invoke(builder: CallbackBuilder<FamilyUpgradeConditionBean>) {
        builder.onResponse = UpgradeConditionSuccessCallback(callback)
        builder.onFailure = UpgradeConditionFailureCallback(callback)
        builder.onError = UpgradeConditionApiErrorCallback(callback)
    }
}
