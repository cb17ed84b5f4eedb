/*
 * Success handler that does nothing with the call or the response; one shared instance serves
 * every request.
 */
package com.cydanix.dranolor.dranolor_api.view.grabmusic

import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

object EmptyRequestCallback : (Call<ResponseBaseBean<Any>>, Any?) -> Unit {
    override fun invoke(call: Call<ResponseBaseBean<Any>>, response: Any?) {
        // Empty Implementation
    }
}
