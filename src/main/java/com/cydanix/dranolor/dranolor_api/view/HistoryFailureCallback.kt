/*
 * Reports a network failure of the family history request as a failure result: the shared callback
 * gets false and no count, and the throwable is dropped.
 */
package com.cydanix.dranolor.dranolor_api.view

import com.cydanix.dranolor.dranolor_api.bean.HistoryFamilyData
import com.daltavia.core.common.api.ResponseBaseBean

import retrofit2.Call as ApiCall

internal class HistoryFailureCallback(
    private val onResult: Function2<Boolean, Int?, Unit>
) : Function2<ApiCall<ResponseBaseBean<HistoryFamilyData>>, Throwable?, Unit> {
    override fun invoke(
        call: ApiCall<ResponseBaseBean<HistoryFamilyData>>,
        e: Throwable?
    ) {
        onResult.invoke(false, null)
    }
}
