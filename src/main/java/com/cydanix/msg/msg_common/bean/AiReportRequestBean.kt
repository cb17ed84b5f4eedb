/*
 * Reports the last message's id, edited text, type and the other party's id.
 */
package com.cydanix.msg.msg_common.bean

import com.daltavia.core.common.bean.BaseBean

class AiReportRequestBean : BaseBean(){
    // 最后消息id
    var msg_id: Int?=null
    // 最后编辑的内容
    var edit_content: String?=null
    // 消息类型
    var msg_type: Int? = null
    // 对方id
    var recieve_id: String?=null
}
