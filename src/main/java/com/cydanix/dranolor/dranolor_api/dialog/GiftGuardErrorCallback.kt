/*
 * Error handler for a gift-guard request that ignores the call and the ApiResult and passes null
 * to onResult, the same value a success without a body produces.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import com.cydanix.core.common.data.gift.GiftGuardBean
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

class GiftGuardErrorCallback(
    private val onResult: (GiftGuardBean?) -> Unit,
) : (ApiCall<ResponseBaseBean<GiftGuardBean>>, ApiResult?) -> Unit {
    override fun invoke(call: ApiCall<ResponseBaseBean<GiftGuardBean>>, error: ApiResult?) {
        onResult(null)
    }
}
