/*
 * Error handler for the category-selection request; its empty body gives failures no visible
 * reaction.
 */
package com.cydanix.dranolor.dranolor_api.view.grabmusic

import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

object MenuItemErrorCallback : (Call<ResponseBaseBean<Any>>, Throwable) -> Unit {
    override fun invoke(call: Call<ResponseBaseBean<Any>>, e: Throwable) {

    }
}
