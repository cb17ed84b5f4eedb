/*
 * Holds a Member list with a has_more flag that starts false when unset.
 */
package com.cydanix.dranolor.dranolor_api.family.bean

import com.cydanix.core.common.data.member.Member
import com.daltavia.core.common.bean.BaseBean

class FamilyInviteListBean : BaseBean() {
    var list: List<Member>? = null
    var has_more: Boolean? = false
}
