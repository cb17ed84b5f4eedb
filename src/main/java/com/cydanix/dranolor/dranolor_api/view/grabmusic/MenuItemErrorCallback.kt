package com.cydanix.dranolor.dranolor_api.view.grabmusic

import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as d_2

/**
 * Error handler for the category selection; failures leave the view as it was.
 */
object MenuItemErrorCallback : (d_2<ResponseBaseBean<Any>>, Throwable) -> Unit {
    override fun invoke(call: d_2<ResponseBaseBean<Any>>, e: Throwable) {

    }
}
