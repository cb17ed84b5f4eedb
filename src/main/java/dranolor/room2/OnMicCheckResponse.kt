/*
 * Reacts to the on-mic check result by showing the limit view or stopping the reward countdown,
 * then refreshing red packet info with argument 1.
 */
package dranolor.room2

import retrofit2.Call as ApiCall
import com.cydanix.core.common.data.live.OnMicRedPacketBean
import com.daltavia.core.common.api.ResponseBaseBean
import session.UserSession

object OnMicCheckResponse :
    Function2<ApiCall<ResponseBaseBean<OnMicRedPacketBean>>, OnMicRedPacketBean?, Unit> {

    override fun invoke(
        call: ApiCall<ResponseBaseBean<OnMicRedPacketBean>>,
        redPacketBean: OnMicRedPacketBean?,
    ) {
        // A null bean, a null sign_mic, or any limit_status other than 1 counts as not shown.
        val show = redPacketBean?.sign_mic?.limit_status == 1
        if (!show) {
            MicRedPacketManager.stopCountDownReward()
        } else {
            MicRedPacketManager.showLimitView()
        }
        MicRedPacketManager.refreshRedPacketInfo(UserSession.getMember(), 1)
    }
}
