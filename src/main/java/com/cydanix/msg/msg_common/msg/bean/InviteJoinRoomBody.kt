/*
 * Holds a room id, relation, type and list of uid strings, each null until set.
 */
package com.cydanix.msg.msg_common.msg.bean

import com.daltavia.core.common.bean.BaseBean

class InviteJoinRoomBody : BaseBean() {
    var relation: Int? = null
    var room_id: Int? = null
    var type: Int? = null
    var uids: MutableList<String>? = null
}
