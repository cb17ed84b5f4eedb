/*
 * Describes one entry with creation time, id, room_id, member, scence_ty and status. Only
 * created_at, id and member can be null.
 */
package com.cydanix.member.shitu.bean

import com.cydanix.core.common.data.member.Member
import com.daltavia.core.common.bean.BaseBean

class ShituOpeListBean : BaseBean() {
    var created_at: Long? = null
    var id: Int? = null
    var room_id: Int = 0
    var member: Member? = null

    var scence_ty: Int = 0

    var status: Int = 0

}
