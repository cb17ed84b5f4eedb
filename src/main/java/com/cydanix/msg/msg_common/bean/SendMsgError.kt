/*
 * Describes a send failure, with an error type that defaults to SEND_MSG_ERROR_TYPE_DEFAULT (0)
 * and nullable error text.
 */
package com.cydanix.msg.msg_common.bean

import com.daltavia.core.common.bean.BaseBean

// 新消息体 发送消息 失败类型
class SendMsgError(
    var errorType:Int = SEND_MSG_ERROR_TYPE_DEFAULT,
    var errorText:String? = ""
) : BaseBean() {
    companion object{
        const val SEND_MSG_ERROR_TYPE_DEFAULT = 0
    }
}
