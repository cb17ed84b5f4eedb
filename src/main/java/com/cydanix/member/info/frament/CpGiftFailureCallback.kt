/*
 * Failure handler for a CP gift request: the throwable is dropped and the consumer receives null,
 * just as on an error response.
 */
package com.cydanix.member.info.frament

import com.cydanix.core.common.data.gift.Gift
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

class CpGiftFailureCallback(private val onResult: (Gift?) -> Unit) :
    (ApiCall<ResponseBaseBean<Gift>>, Throwable) -> Unit {

    override fun invoke(
        apiCall: ApiCall<ResponseBaseBean<Gift>>,
        throwable: Throwable
    ) {
        onResult.invoke(null)
    }
}
