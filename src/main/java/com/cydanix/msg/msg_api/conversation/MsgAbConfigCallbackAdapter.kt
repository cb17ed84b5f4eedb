/*
 * Error callback for the message AB config request: whatever the call or ApiResult, it reports
 * failure to the wrapped callback as false with a null config.
 */
package com.cydanix.msg.msg_api.conversation

import com.cydanix.msg.msg_common.bean.MsgAbConfigBean
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

class MsgAbConfigCallbackAdapter(private val callback: Function2<Boolean, MsgAbConfigBean?, Unit>) :
    Function2<ApiCall<ResponseBaseBean<MsgAbConfigBean>>, ApiResult?, Unit> {
    override fun invoke(
        apiCall: ApiCall<ResponseBaseBean<MsgAbConfigBean>>,
        apiResult: ApiResult?
    ) {
        callback.invoke(false, null)
    }
}
