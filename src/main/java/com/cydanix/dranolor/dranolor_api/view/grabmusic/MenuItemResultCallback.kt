package com.cydanix.dranolor.dranolor_api.view.grabmusic

import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as d_2

/**
 * Result handler for the category selection; the ApiResult is ignored.
 */
object MenuItemResultCallback : (d_2<ResponseBaseBean<Any>>, ApiResult) -> Unit {
    override fun invoke(call: d_2<ResponseBaseBean<Any>>, result: ApiResult) {

    }
}
