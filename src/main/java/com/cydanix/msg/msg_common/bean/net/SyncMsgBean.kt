/*
 * A batch of synced messages with the last message id and an end flag starting false.
 */
package com.cydanix.msg.msg_common.bean.net

import com.cydanix.msg.msg_common.msg.bean.MsgBean
import com.daltavia.core.common.bean.BaseBean

class SyncMsgBean : BaseBean() {
    var last_msg_id: String? = null
    var msg_list: List<MsgBean>? = null
    var is_over: Boolean? = false
}
