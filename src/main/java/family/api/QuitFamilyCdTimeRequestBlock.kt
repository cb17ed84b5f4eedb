/*
 * Connects a QuitFamilyCdTime request to one callback: onResponse yields (true, bean), while
 * onFailure for thrown exceptions and onError for ApiResult errors both yield (false, null).
 */
package family.api

import app.net.request.CallbackBuilder
import com.cydanix.dranolor.dranolor_api.family.bean.QuitFamilyCdTimeBean

class QuitFamilyCdTimeRequestBlock(private val callback: (Boolean, Any?) -> Unit) : Function1<CallbackBuilder<QuitFamilyCdTimeBean>, Unit> {

    override fun invoke(builder: CallbackBuilder<QuitFamilyCdTimeBean>) {
        with(builder) {
            onResponse(QuitFamilyCdTimeSuccessCallback(callback))
            onFailure(QuitFamilyCdTimeFailureCallback(callback))
            onError(QuitFamilyCdTimeErrorCallback(callback))
        }
    }

}
