/*
 * Connects one callback to a CallbackBuilder: a response calls it with true and the config, while
 * an error or a failure calls it with false and null.
 */
package com.cydanix.msg.msg_api.conversation

import app.net.request.CallbackBuilder
import com.cydanix.msg.msg_common.bean.MsgAbConfigBean

class MsgAbConfigRequestBuilder(private val callback: Function2<Boolean, MsgAbConfigBean?, Unit>) :
    Function1<CallbackBuilder<MsgAbConfigBean>, Unit> {
    override fun invoke(builder: CallbackBuilder<MsgAbConfigBean>) {
        builder.setOnResponse(MsgAbConfigSuccessHandler(callback))
        builder.setOnError(MsgAbConfigCallbackAdapter(callback))
        builder.setOnFailure(MsgAbConfigThrowableHandler(callback))
    }
}
