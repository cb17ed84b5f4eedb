/*
 * Failure handler for the history family request that reports it to the caller as false with no
 * time.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import com.cydanix.dranolor.dranolor_api.bean.HistoryFamilyData
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

class HistoryFamilyFailureCallback(private val callback: (Boolean, Int?) -> Unit) :
    ((ApiCall<ResponseBaseBean<HistoryFamilyData>>, Throwable) -> Unit) {

    override fun invoke(call: ApiCall<ResponseBaseBean<HistoryFamilyData>>, e: Throwable) {
        // The Throwable is ignored and the caller receives false and a null time.
        callback(false, null)
    }
}
