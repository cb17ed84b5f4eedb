/*
 * CP house record with two avatars, a nickname, room details, a deadline and timestamps. Every
 * field is nullable, and only rank starts at 0 instead of null.
 */
package com.cydanix.msg.msg_common.bean

import com.daltavia.core.common.bean.BaseBean

class CPHouse : BaseBean() {
    var avatar: String? = null
    var avatar2: String? = null
    var id: String? = null
    var nickname: String? = null
    var deadline: Long? = null
    var room_id: Int? = null
    var count: Int? = null
    var room_type: Int? = null
    var update_timestamp: Long? = null
    var rank: Int? = 0
    var preview: String? = null
    var cp_id: String? = null
    var relationId: Long? = null
}
