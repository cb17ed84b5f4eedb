/*
 * Result handler for the ToggleBlock request, given the call and an ApiResult; its empty body
 * makes no changes.
 */
package com.cydanix.dranolor.dranolor_api.view.grabmusic

import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

object ToggleRequestResultCallback :
        (Call<ResponseBaseBean<Any>>, ApiResult) -> Unit
{
    override fun invoke(call: Call<ResponseBaseBean<Any>>, result: ApiResult) {

    }
}
