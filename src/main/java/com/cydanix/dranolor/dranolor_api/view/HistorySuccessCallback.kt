/*
 * Turns a successful family history response into a call to the shared result callback. The flag
 * tells whether the auth record lacks a creation time, and the count is the accumulated tick time
 * in seconds.
 */
package com.cydanix.dranolor.dranolor_api.view

import com.cydanix.dranolor.dranolor_api.bean.HistoryFamilyData
import com.daltavia.core.common.api.ResponseBaseBean

import retrofit2.Call as ApiCall

internal class HistorySuccessCallback(
    private val onResult: Function2<Boolean, Int?, Unit>
) : Function2<ApiCall<ResponseBaseBean<HistoryFamilyData>>, HistoryFamilyData?, Unit> {
    override fun invoke(
        call: ApiCall<ResponseBaseBean<HistoryFamilyData>>,
        data: HistoryFamilyData?
    ) {
        onHistorySuccess(call, data)
    }

    private fun onHistorySuccess(
        call: ApiCall<ResponseBaseBean<HistoryFamilyData>>,
        data: HistoryFamilyData?
    ) {
        // true when there is no auth timestamp or it is zero
        onResult.invoke(
            if (data?.auth_data?.created_timestamp == null) {
                // Here a null response, null auth data and a null timestamp all count as having no
                // timestamp.
                true
            } else {
                // For example, a created_timestamp of 1700 gives false, and 0 gives true.
                data.auth_data?.created_timestamp == 0L
            },
            data?.accumulated_tick_time_in_second
        )
    }
}
