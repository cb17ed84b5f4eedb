/*
 * Minimal member reference holding only member_id and id, both nullable.
 */
package com.cydanix.core.common.data.member

import com.daltavia.core.common.bean.BaseBean

class EasyMember : BaseBean() {
    @JvmField
    var member_id: String? = null
    @JvmField
    var id: String? = null
}
