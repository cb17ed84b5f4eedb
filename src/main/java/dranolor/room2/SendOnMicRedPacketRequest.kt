/*
 * Wires the send call's callback: a new OnMicSendResponse carries action and sendFlag to the
 * result handler, OnMicSendError shows thrown failures, and API errors go to a no-op.
 */
package dranolor.room2

import app.net.request.CallbackBuilder
import com.cydanix.core.common.data.live.OnMicRedPacketBean

class SendOnMicRedPacketRequest(private val action: Int, private val sendFlag: Int) :
    Function1<CallbackBuilder<OnMicRedPacketBean>, Unit> {

    override fun invoke(callback: CallbackBuilder<OnMicRedPacketBean>) {
        callback.setOnResponse(OnMicSendResponse(action, sendFlag))
        callback.setOnError(OnMicSendSuccess)
        callback.setOnFailure(OnMicSendError)
    }
}
