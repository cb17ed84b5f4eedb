/*
 * Handles an ApiResult outcome of a match request by handing the callback a new MatchResultBean
 * tagged with the origin stored in DranoLorRouteHandler.
 */
package com.cydanix.dranolor.dranolor_api

import com.cydanix.dranolor.dranolor_api.bean.MatchResultBean
import com.cydanix.dranolor.dranolor_api.bean.MatchResultWrapper
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

internal class MatchResultSuccessHandler(private val callback: (MatchResultBean?) -> Unit) :
    (Call<ResponseBaseBean<MatchResultWrapper>>, ApiResult?) -> Unit {
    override fun invoke(call: Call<ResponseBaseBean<MatchResultWrapper>>, result: ApiResult?) {
        // Neither the call nor the result is inspected, so the caller always gets a non-null bean
        // whose only field set here is come_from.
        val match = MatchResultBean()
        match.come_from = DranoLorRouteHandler.getComeFrom()
        callback(match)
    }
}
