/*
 * Error handler for a CP gift request: the consumer always receives null, whatever the ApiResult
 * holds.
 */
package com.cydanix.member.info.frament

import com.cydanix.core.common.data.gift.Gift
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

class CpGiftErrorCallback(private val onResult: (Gift?) -> Unit) :
    (ApiCall<ResponseBaseBean<Gift>>, ApiResult?) -> Unit {

    override fun invoke(
        apiCall: ApiCall<ResponseBaseBean<Gift>>,
        apiResult: ApiResult?
    ) {
        // The ApiResult is never read, so a null one takes the same path.
        onResult.invoke(null)
    }
}
