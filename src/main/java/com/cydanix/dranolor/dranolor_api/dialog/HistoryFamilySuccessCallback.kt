/*
 * Success handler for the history family request that passes the caller a no-auth flag and the
 * accumulated time in seconds.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import com.cydanix.dranolor.dranolor_api.bean.HistoryFamilyData
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

class HistoryFamilySuccessCallback(private val callback: (Boolean, Int?) -> Unit) :
    ((ApiCall<ResponseBaseBean<HistoryFamilyData>>, HistoryFamilyData?) -> Unit) {

    /**
     * Example: data null gives true; timestamp null gives true; timestamp 0 gives true; timestamp
     * 5 gives false; the time passes through unchanged.
     */
    override fun invoke(
        call: ApiCall<ResponseBaseBean<HistoryFamilyData>>,
        data: HistoryFamilyData?
    ) {
        // 没有认证时间或认证时间为 0 时为 true
        callback(
            data?.auth_data?.created_timestamp?.let { return@let data.auth_data?.created_timestamp == 0L } != false,
            data?.accumulated_tick_time_in_second
        )
    }
}
