/*
 * Relation removal result holding a record id and an integer CP window value.
 */
package com.cydanix.member.info.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * 删好友/CP关系结果Bean
 **/
class RemoveRelationResult : BaseBean() {
    var record_id = 0
    var cancel_cp_window = 0
}
