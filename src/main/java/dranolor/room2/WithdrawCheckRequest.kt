/*
 * Configures the withdraw check callback with a response handler bound to the given red packet
 * bean; no error or failure handler is set here.
 */
package dranolor.room2

import app.net.request.CallbackBuilder
import com.cydanix.core.common.data.live.OnMicRedPacketBean
import com.cydanix.feature.common.bean.bean.WithDrawCheckResultBean

class WithdrawCheckRequest(private val redPacketBean: OnMicRedPacketBean) :
    Function1<CallbackBuilder<WithDrawCheckResultBean>, Unit> {
    override fun invoke(callback: CallbackBuilder<WithDrawCheckResultBean>) {
        callback.setOnResponse(WithdrawCheckCallback(redPacketBean))
    }
}
