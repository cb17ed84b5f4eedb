/*
 * On a successful Any-typed response, calls addMissTaCount on the header card view; the response
 * body is never read, even when null.
 */
package com.cydanix.msg.msg_api.view

import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

class MissTaSuccessCallback(private val view: ConversationHeaderCardView) :
    Function2<ApiCall<ResponseBaseBean<Any>>, Any?, Unit> {
    override fun invoke(call: ApiCall<ResponseBaseBean<Any>>, response: Any?) {
        view.addMissTaCount()
    }
}
