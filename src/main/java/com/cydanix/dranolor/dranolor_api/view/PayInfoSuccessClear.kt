/*
 * A success callback that clears the pay info shown on the mic container instead of showing the
 * result, then continues through onDone.
 */
package com.cydanix.dranolor.dranolor_api.view

import com.cydanix.dranolor.dranolor_api.bean.PublicLivePayInfo
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

/**
 * Clears the pay info on the mic container, then runs [onDone].
 */
class PayInfoSuccessClear(
    private val view: PublicLiveHeartQuickMatchView,
    private val onDone: () -> Unit
) : Function2<ApiCall<ResponseBaseBean<PublicLivePayInfo>>, ApiResult?, Unit> {
    override fun invoke(
        call: ApiCall<ResponseBaseBean<PublicLivePayInfo>>,
        result: ApiResult?,
    ) {
        // view.mPayInfo is left as it was, and nothing is cleared if mBinding is null.
        view.mBinding?.cpGameMicContainer?.updatePayInfo(null)
        // onDone runs even when mBinding is null.
        onDone()
    }
}
