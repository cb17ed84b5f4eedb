/*
 * Failure handler for the create-room check call: it ignores the call and any throwable, including
 * null, and simply runs the supplied callback.
 */
package com.cydanix.dranolor.dranolor_api

import com.cydanix.dranolor.dranolor_api.bean.PublicLiveCreateRoomCheckBean
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

internal class CreateRoomErrorHandler(
        private val callback: () -> Unit
) : (Call<ResponseBaseBean<PublicLiveCreateRoomCheckBean>>, Throwable?) -> Unit {

    override fun invoke(call: Call<ResponseBaseBean<PublicLiveCreateRoomCheckBean>>,thr: Throwable?) {
        callback.invoke()
    }
}
