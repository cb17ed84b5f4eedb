package com.cydanix.dranolor.dranolor_api.view.grabmusic

import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as d_2

/**
 * Success handler for the toggle request; it ignores the response.
 */
object ToggleRequestSuccessCallback : (d_2<ResponseBaseBean<Any>>, Any?) -> Unit {
    override fun invoke(call: d_2<ResponseBaseBean<Any>>, response: Any?) {

    }
}
