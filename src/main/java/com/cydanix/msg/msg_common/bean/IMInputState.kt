/*
 * Pairs an input-state string with the sending member's uid.
 */
package com.cydanix.msg.msg_common.bean

import com.daltavia.core.common.bean.BaseBean

class IMInputState: BaseBean() {
    var input_state: String? = null
    var send_member_uid: String? = null
}
