/*
 * Wires the on-mic check callback: OnMicCheckResponse handles the parsed body and OnMicCheckError
 * shows thrown failures.
 */
package dranolor.room2

import app.net.request.CallbackBuilder
import com.cydanix.core.common.data.live.OnMicRedPacketBean

object OnMicCheckRequest :
    Function1<CallbackBuilder<OnMicRedPacketBean>, Unit> {
    override fun invoke(callback: CallbackBuilder<OnMicRedPacketBean>) {
        callback.setOnResponse(OnMicCheckResponse)
        // API errors go to a handler that does nothing.
        callback.setOnError(OnMicCheckSuccess)
        callback.setOnFailure(OnMicCheckError)
    }
}
