/*
 * After a withdraw check, opens the withdraw dialog with a reward score taken from the red packet
 * bean when cash_count is 0, then stores a flag in the key-value store.
 */
package dranolor.room2

import retrofit2.Call as ApiCall
import app.router.Router2
import com.cydanix.core.common.data.live.OnMicRedPacketBean
import com.cydanix.feature.common.bean.bean.WithDrawCheckResultBean
import com.daltavia.core.common.api.ResponseBaseBean
import app.storage4.KvStoreManager

class WithdrawCheckCallback(private val redPacketBean: OnMicRedPacketBean) :
    Function2<ApiCall<ResponseBaseBean<WithDrawCheckResultBean>>, WithDrawCheckResultBean?, Unit> {
    override fun invoke(call: ApiCall<ResponseBaseBean<WithDrawCheckResultBean>>, bean: WithDrawCheckResultBean?) {
        // A null bean or a null cash_count fails this check, so nothing happens.
        if (bean?.cash_count == 0) {
            // Taken from the last sign-day entry; it is null when the list is empty or any link is
            // null, and is passed to the dialog as is.
            val rewardScore =
                redPacketBean.sign_mic?.sign_day_data_list?.lastOrNull()?.reward_score
            Router2.build3("/new/user/withdraw/dialog")
                .withParam("amount", rewardScore)
                .execute()
            KvStoreManager.store.put("show_with_draw_first_sign", true)
        }
    }
}
