/*
 * Failure handler for a gift request that reports it to the caller as a null gift.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import com.cydanix.core.common.data.gift.Gift
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

class GiftRequestFailureCallback(private val callback: (Gift?) -> Unit) :
    ((ApiCall<ResponseBaseBean<Gift>>, Throwable) -> Unit) {

    override fun invoke(call: ApiCall<ResponseBaseBean<Gift>>, e: Throwable) {
        // The Throwable is dropped and nothing is logged or rethrown.
        callback(null)
    }
}
