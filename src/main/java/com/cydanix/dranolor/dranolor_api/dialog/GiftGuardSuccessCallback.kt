/*
 * Success handler for a gift-guard request that forwards the received bean to onResult unchanged;
 * a null bean arrives exactly as a failure or error would.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import com.cydanix.core.common.data.gift.GiftGuardBean
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

class GiftGuardSuccessCallback(
    private val onResult: (GiftGuardBean?) -> Unit,
) : (ApiCall<ResponseBaseBean<GiftGuardBean>>, GiftGuardBean?) -> Unit {
    override fun invoke(call: ApiCall<ResponseBaseBean<GiftGuardBean>>, response: GiftGuardBean?) {
        onResult(response)
    }
}
