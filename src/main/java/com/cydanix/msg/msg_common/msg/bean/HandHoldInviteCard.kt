/*
 * Carries a hand-hold invite card's record_id and display content, both nullable.
 */
package com.cydanix.msg.msg_common.msg.bean

import com.daltavia.core.common.bean.BaseBean

class HandHoldInviteCard : BaseBean() {
    var record_id: Int? = null
    var content: String? = null
}
