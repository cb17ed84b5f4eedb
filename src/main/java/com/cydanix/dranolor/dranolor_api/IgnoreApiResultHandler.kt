/*
 * API-error handler for the room lookup request that does nothing, so an error result, or a null
 * one, leads to no navigation or message.
 */
package com.cydanix.dranolor.dranolor_api

import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

internal object IgnoreApiResultHandler :
        Function2<Call<ResponseBaseBean<DranoLorRoom>>, ApiResult?, Unit> {

    override fun invoke(
            call: Call<ResponseBaseBean<DranoLorRoom>>,
            result: ApiResult?
    ) {
        // ignore the api result.
    }
}
