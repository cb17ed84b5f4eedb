/*
 * Installs the three withdraw-check adapters on a CallbackBuilder, so that one callback receives
 * true with the result bean on a response, or false with null on a failure or API error.
 */
package iill

import app.net.request.CallbackBuilder
import com.cydanix.feature.common.bean.bean.WithDrawCheckResultBean

internal class WithdrawCheckRequest(private val callback: (success: Boolean, WithDrawCheckResultBean: WithDrawCheckResultBean?) -> Unit) :
    Function1<CallbackBuilder<WithDrawCheckResultBean>, Unit> {
    override operator fun invoke(callbackBuilder: CallbackBuilder<WithDrawCheckResultBean>) {
        callbackBuilder.run {
            onResponse = WithdrawCheckSuccess(callback)
            onFailure = WithdrawCheckFailure(callback)
            onError = WithdrawCheckApiError(callback)
        }
    }

}
