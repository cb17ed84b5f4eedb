/*
 * Success callback for the message AB config request. It passes the parsed config to the wrapped
 * callback with true and ignores the call object. The config may be null even on success, so
 * callers must check it rather than trust the flag alone.
 */
package com.cydanix.msg.msg_api.conversation

import com.cydanix.msg.msg_common.bean.MsgAbConfigBean
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

class MsgAbConfigSuccessHandler(private val callback: Function2<Boolean, MsgAbConfigBean?, Unit>) :
    Function2<ApiCall<ResponseBaseBean<MsgAbConfigBean>>, MsgAbConfigBean?, Unit> {
    override fun invoke(
        apiCall: ApiCall<ResponseBaseBean<MsgAbConfigBean>>,
        config: MsgAbConfigBean?
    ) {
        onMsgAbConfigLoaded(apiCall, config)
    }

    fun onMsgAbConfigLoaded(
        apiCall: ApiCall<ResponseBaseBean<MsgAbConfigBean>>,
        config: MsgAbConfigBean?
    ) {
        callback.invoke(true, config)
    }
}
