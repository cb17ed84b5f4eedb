/*
 * Handles an error result of the gift request by reporting no gift.
 */
package com.cydanix.member.tt.fragment

import com.cydanix.core.common.data.gift.Gift
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

internal class GiftRequestErrorCallback(
    private val onResult: (Gift?) -> Unit
) : (ApiCall<ResponseBaseBean<Gift>>, ApiResult?) -> Unit {

    override fun invoke(
        call: ApiCall<ResponseBaseBean<Gift>>,
        error: ApiResult?
    ) {
        // The call and error details are dropped, so callers see only null and can't tell why.
        onResult(null)
    }

}
