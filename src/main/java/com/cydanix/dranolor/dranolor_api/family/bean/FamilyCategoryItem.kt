/*
 * Describes one family role group: its role code, name, member list, two role counts and a rank;
 * the counts and rank start at zero, the rest at null.
 */
package com.cydanix.dranolor.dranolor_api.family.bean

import com.cydanix.core.common.data.member.Member
import com.daltavia.core.common.bean.BaseBean

class FamilyCategoryItem : BaseBean() {
    var family_role: Int? = null
    var name: String? = null
    var member_list: List<Member>? = null
    var cur_role_count: Int? = 0
    var up_role_count: Int? = 0
    var rank: Int? = 0
}
