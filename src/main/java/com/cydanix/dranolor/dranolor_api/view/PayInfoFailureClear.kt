package com.cydanix.dranolor.dranolor_api.view

import com.cydanix.dranolor.dranolor_api.bean.PublicLivePayInfo
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

/**
 * Clears the pay info on the mic container after a failed request, then runs [onDone].
 */
class PayInfoFailureClear(
    private val view: PublicLiveHeartQuickMatchView,
    private val onDone: () -> Unit
) : Function2<ApiCall<ResponseBaseBean<PublicLivePayInfo>>, Throwable?, Unit> {
    /**
     * The error is ignored; any failure leaves the container without pay info.
     */
    override fun invoke(
        call: ApiCall<ResponseBaseBean<PublicLivePayInfo>>,
        e: Throwable?,
    ) {
        view.mBinding?.cpGameMicContainer?.updatePayInfo(null)
        // Runs even when the binding is gone, so callers always continue.
        onDone()
    }
}
