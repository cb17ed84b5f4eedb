/*
 * Holds a group invite or notice card; show_type starts at 0, while the other fields may be null.
 */
package com.cydanix.msg.msg_common.msg.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * 群聊邀约/通知卡片
 */
class GroupInviteCard : BaseBean() {

    var event_type: String? = null
    var show_type: Int = 0
    var content: String? = null
    var accept_type: String? = null
}
