/*
 * Request body pairing a target id with an integer relation type.
 */
package com.cydanix.msg.msg_api.net

import com.daltavia.core.common.bean.BaseBean

class InviteBindRelationBody(
    val target_id: String,
    val relation_type : Int
): BaseBean()
