/*
 * Cancel-relation data: type and action default to -1, and the gift flag defaults to false.
 */
package com.cydanix.member.info.bean

import com.daltavia.core.common.bean.BaseBean

class RelationCancelBean : BaseBean() {
    var type = -1

    var action = -1

    var target_id = ""
    var with_byebye_gift = false
}
