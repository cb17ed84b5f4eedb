/*
 * Mutable holder for a binding message between two members, with content, a gift id, a background
 * URL, a level, a relation type and a duration.
 */
package com.cydanix.core.common.data.keepsake

import com.cydanix.core.common.data.member.Member
import com.daltavia.core.common.bean.BaseBean

class RelationBindMsgBean : BaseBean() {
    var member1: Member? = null
    var member2: Member? = null
    var content: String? = null
    var gift_id: String? = null
    var bg_url: String? = null
    var lv: Int = 0
    /**关系类型*/
    var relation_type: Int? = -1
    /**
     * Its type is inferred as Long, and it defaults to 5000.
     */
    var duration = 5000L
}
