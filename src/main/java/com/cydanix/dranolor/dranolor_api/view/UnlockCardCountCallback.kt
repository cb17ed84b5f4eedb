/*
 * Handles an unlock purchase response by showing the usable CP unlock card count and storing it in
 * the view's pay info.
 */
package com.cydanix.dranolor.dranolor_api.view

import retrofit2.Call as ApiCall
import com.cydanix.dranolor.dranolor_api.bean.BuyUnlockResultBean
import com.daltavia.core.common.api.ResponseBaseBean

class UnlockCardCountCallback(
    val view: PublicLiveHeartQuickMatchView
) : Function2<ApiCall<ResponseBaseBean<BuyUnlockResultBean>>, BuyUnlockResultBean?, Unit> {
    override fun invoke(
        call: ApiCall<ResponseBaseBean<BuyUnlockResultBean>>,
        bean: BuyUnlockResultBean?
    ) {
        // A null bean shows 0; for example, can_used 3 gives 拥有3张CP解锁卡.
        view.mBinding?.eighthTextView?.text = "拥有" + (bean?.can_used ?: 0) + "张CP解锁卡"
        // Pay info is left alone when absent; if it is present, a null bean sets its count to 0.
        view.mPayInfo?.let {
            it.unlock_card_can_use_count = bean?.can_used ?: 0
        }
    }
}
