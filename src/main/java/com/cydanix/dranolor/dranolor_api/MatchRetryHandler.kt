/*
 * Processes a match response. It stores the response's come_from in DranoLorRouteHandler, then
 * delivers the first room, re-requests with the next attempt number when the server sets next_try,
 * or delivers a new bean tagged with the stored origin.
 */
package com.cydanix.dranolor.dranolor_api

import com.cydanix.dranolor.dranolor_api.bean.MatchResultBean
import com.cydanix.dranolor.dranolor_api.bean.MatchResultWrapper
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

internal class MatchRetryHandler(
    private val mode: Int,
    private val attempt: Int,
    private val callback: (MatchResultBean?) -> Unit
) : (Call<ResponseBaseBean<MatchResultWrapper>>, MatchResultWrapper?) -> Unit {
    override fun invoke(call: Call<ResponseBaseBean<MatchResultWrapper>>, wrapper: MatchResultWrapper?) {
        // This runs before any branch, so the fallback bean below reads the value just stored; a
        // null wrapper passes null.
        DranoLorRouteHandler.setComeFrom(wrapper?.come_from)
        val rooms = wrapper?.rooms
        if (rooms.isNullOrEmpty()) {
            // No rooms: try again only when the server asks for it
            if (wrapper?.next_try == true) {
                // For example, attempt 2 with no rooms and next_try true issues attempt 3 with the
                // same mode and callback, so the eventual result still reaches the original
                // caller.
                DranoLorRouteHandler.requestMatchResultWith(mode, attempt + 1, callback)
            } else {
                val result = MatchResultBean()
                result.come_from = DranoLorRouteHandler.getComeFrom()
                callback(result)
            }
        } else {
            // Only the first room is delivered, and it gets the wrapper's come_from copied onto
            // it.
            callback(wrapper?.rooms?.let { it.first() }
                ?.apply { come_from = wrapper?.come_from })
        }
    }
}
