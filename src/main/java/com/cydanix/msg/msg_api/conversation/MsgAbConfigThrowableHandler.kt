/*
 * Failure callback for the message AB config request: the throwable is dropped, and the wrapped
 * callback gets false and null, just as on an error response.
 */
package com.cydanix.msg.msg_api.conversation

import com.cydanix.msg.msg_common.bean.MsgAbConfigBean
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

class MsgAbConfigThrowableHandler(private val callback: Function2<Boolean, MsgAbConfigBean?, Unit>) :
    Function2<ApiCall<ResponseBaseBean<MsgAbConfigBean>>, Throwable?, Unit> {
    override fun invoke(apiCall: ApiCall<ResponseBaseBean<MsgAbConfigBean>>, t: Throwable?) {
        callback.invoke(false, null)
    }
}
