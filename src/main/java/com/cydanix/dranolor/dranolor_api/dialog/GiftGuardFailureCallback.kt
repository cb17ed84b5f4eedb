/*
 * Failure handler for a gift-guard request that drops the Throwable and passes null to onResult,
 * so the cause of the failure never reaches the caller.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import com.cydanix.core.common.data.gift.GiftGuardBean
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

class GiftGuardFailureCallback(
    private val onResult: (GiftGuardBean?) -> Unit,
) : (ApiCall<ResponseBaseBean<GiftGuardBean>>, Throwable?) -> Unit {
    override fun invoke(call: ApiCall<ResponseBaseBean<GiftGuardBean>>, error: Throwable?) {
        onResult(null)
    }
}
