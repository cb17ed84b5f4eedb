/*
 * Fills a request builder's handlers so the callback gets two values: whether the auth creation
 * timestamp is absent, and the accumulated tick seconds. Errors and failures report false with
 * null.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import app.net.request.CallbackBuilder
import com.cydanix.dranolor.dranolor_api.bean.HistoryFamilyData

class MemberRequestBlock2(
    private val callback: (Boolean, Int?) -> Unit
) : Function1<CallbackBuilder<HistoryFamilyData>, Unit>{

    override fun invoke(builder: CallbackBuilder<HistoryFamilyData>) {
        // True when auth_data or its created_timestamp is null, or the timestamp equals 0L; the
        // second value is passed through and may be null.
        builder.onResponse = { _, it ->
            callback(it?.auth_data?.created_timestamp == null || it.auth_data?.created_timestamp == 0L,it?.accumulated_tick_time_in_second)
        }
        builder.onError = { _, _ ->
            callback.invoke(false,null)
        }
        builder.onFailure = { _, _ ->
            callback.invoke(false,null)
        }
    }

}
