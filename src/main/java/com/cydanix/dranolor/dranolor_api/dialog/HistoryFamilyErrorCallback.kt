/*
 * Error handler for the history family request that reports failure to the caller as false with no
 * time.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import com.cydanix.dranolor.dranolor_api.bean.HistoryFamilyData
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

class HistoryFamilyErrorCallback(private val callback: (Boolean, Int?) -> Unit) :
    ((ApiCall<ResponseBaseBean<HistoryFamilyData>>, ApiResult?) -> Unit) {

    override fun invoke(call: ApiCall<ResponseBaseBean<HistoryFamilyData>>, result: ApiResult?) {
        // The ApiResult, which may be null, is ignored; the caller gets the same values as on
        // failure.
        callback(false, null)
    }
}
