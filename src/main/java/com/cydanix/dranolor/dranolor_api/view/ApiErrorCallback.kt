/*
 * Reports an API error reply to the family history request as a failure: the shared result
 * callback gets false and no count, and the error details are ignored.
 */
package com.cydanix.dranolor.dranolor_api.view

import com.cydanix.dranolor.dranolor_api.bean.HistoryFamilyData
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean

import retrofit2.Call as ApiCall

internal class ApiErrorCallback(
    private val onResult: Function2<Boolean, Int?, Unit>
) : Function2<ApiCall<ResponseBaseBean<HistoryFamilyData>>, ApiResult?, Unit> {
    override fun invoke(call: ApiCall<ResponseBaseBean<HistoryFamilyData>>, result: ApiResult?) {
        onResult.invoke(false, null)
    }
}
