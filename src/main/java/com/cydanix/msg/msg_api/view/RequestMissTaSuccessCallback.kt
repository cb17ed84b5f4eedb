/*
 * RequestConfigBlock registers this as the onResponse handler; each success shows the same fixed
 * toast text, whatever the body holds.
 */
package com.cydanix.msg.msg_api.view

import app.coroutine2.Globals.ToastUtils
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

object RequestMissTaSuccessCallback : Function2<ApiCall<ResponseBaseBean<Any>>, Any?, Unit> {
    override fun invoke(call: ApiCall<ResponseBaseBean<Any>>, response: Any?) {
        ToastUtils.makeTextToast("已催Ta上线")
    }
}
