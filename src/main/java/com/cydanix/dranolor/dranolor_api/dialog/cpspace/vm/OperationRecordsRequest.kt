/*
 * Builds the response handlers for an operation-records request. Invoking an instance with a
 * CallbackBuilder attaches three handler objects to it, and each handler reduces its outcome to
 * the single (isSuccess, records) callback given to the constructor. On success the handler passes
 * the operation_record list from the response. Failure and API error both report false with an
 * empty list, so the caller cannot tell those two cases apart.
 */
package com.cydanix.dranolor.dranolor_api.dialog.cpspace.vm

import app.net.request.CallbackBuilder
import com.cydanix.core.common.data.live.OperationRecord
import com.cydanix.core.common.data.live.CalneRexInfo
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

/**
 * 获取操作记录
 */
class OperationRecordsRequest(
    private val callback: (isSuccess: Boolean, records: List<OperationRecord>) -> Unit
) : (CallbackBuilder<CalneRexInfo>) -> Unit {
    /**
     * Each handler gets the same callback, so whichever path the builder fires, the caller is
     * notified through one function.
     */
    override fun invoke(builder: CallbackBuilder<CalneRexInfo>) {
        builder.apply {
            onResponse = SuccessCallback(callback)
            onFailure = FailureCallback(callback)
            onError = ApiErrorCallback(callback)
        }
    }

    /**
     * 获取列表成功
     */
    class SuccessCallback(
        private val callback: (isSuccess: Boolean, records: List<OperationRecord>) -> Unit
    ) : (
        ApiCall<ResponseBaseBean<CalneRexInfo>>,
        CalneRexInfo?
    ) -> Unit {
        override fun invoke(
            call: ApiCall<ResponseBaseBean<CalneRexInfo>>,
            info: CalneRexInfo?
        ) {
            // 成功
            val records = info?.operation_record ?: emptyList()
            callback.invoke(true, records)
        }
    }

    /**
     * 获取列表失败回调
     */
    class FailureCallback(
        private val callback: (isSuccess: Boolean, records: List<OperationRecord>) -> Unit
    ) : (
        ApiCall<ResponseBaseBean<CalneRexInfo>>,
        Throwable?
    ) -> Unit {
        /**
         * The throwable is not passed on; only the false flag reaches the caller.
         */
        override fun invoke(call: ApiCall<ResponseBaseBean<CalneRexInfo>>, throwable: Throwable?) {
            // 失败
            callback.invoke(false, emptyList())
        }
    }

    /**
     * 获取列表错误回调
     */
    class ApiErrorCallback(
        private val callback: (isSuccess: Boolean, records: List<OperationRecord>) -> Unit
    ) : (ApiCall<ResponseBaseBean<CalneRexInfo>>, ApiResult?) -> Unit {
        override fun invoke(call: ApiCall<ResponseBaseBean<CalneRexInfo>>, result: ApiResult?) {
            // 错误
            callback.invoke(false, emptyList())
        }
    }

}
