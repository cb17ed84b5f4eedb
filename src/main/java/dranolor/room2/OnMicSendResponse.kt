/*
 * Response handler for the send call that forwards the parsed bean, possibly null, to
 * MicRedPacketManager.handleInfoResult with the action and sendFlag captured at construction.
 */
package dranolor.room2

import retrofit2.Call as ApiCall
import com.cydanix.core.common.data.live.OnMicRedPacketBean
import com.daltavia.core.common.api.ResponseBaseBean

class OnMicSendResponse(private val action: Int, private val sendFlag: Int) :
    Function2<ApiCall<ResponseBaseBean<OnMicRedPacketBean>>, OnMicRedPacketBean?, Unit> {
    override fun invoke(
        call: ApiCall<ResponseBaseBean<OnMicRedPacketBean>>,
        bean: OnMicRedPacketBean?
    ) {
        MicRedPacketManager.handleInfoResult(bean, action, sendFlag)
    }
}
