/*
 * Error handler for a gift request that reports it to the caller as a null gift.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import com.cydanix.core.common.data.gift.Gift
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

class GiftRequestErrorCallback(private val callback: (Gift?) -> Unit) :
    ((ApiCall<ResponseBaseBean<Gift>>, ApiResult) -> Unit) {

    override fun invoke(call: ApiCall<ResponseBaseBean<Gift>>, result: ApiResult) {
        // The ApiResult is dropped, so the caller cannot tell an error apart from a successful
        // response with no gift.
        callback(null)
    }
}
