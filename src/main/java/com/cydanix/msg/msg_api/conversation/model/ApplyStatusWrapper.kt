/*
 * Bean carrying a single integer apply status that starts at zero.
 */
package com.cydanix.msg.msg_api.conversation.model

import com.daltavia.core.common.bean.BaseBean

class ApplyStatusWrapper : BaseBean() {
    var apply_status = 0
}
