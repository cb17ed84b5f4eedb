/*
 * One room management action by an operator; numeric fields default to zero and text fields to
 * null, and all of them are nullable.
 */
package com.cydanix.core.common.data.live

import com.daltavia.core.common.bean.BaseBean

/**
 * 房间管理操作记录
 */
class OperationRecord : BaseBean() {
    var operator_id: Int? = 0
    var operator_avatar: String? = null
    var operator_nickname: String? = null
    var created_at: Long? = 0
    var operation: Int? = 0
    var msg: String? = null
    var add_face_value: Int? = 0
}
