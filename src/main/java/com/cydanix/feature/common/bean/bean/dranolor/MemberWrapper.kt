/*
 * Holds a member list with anchor rank, a deadline and remaining-count fields; the base and extra
 * counts start at -1, residue_times at null.
 */
package com.cydanix.feature.common.bean.bean.dranolor

import com.cydanix.core.common.data.member.Member
import com.daltavia.core.common.bean.BaseBean

class MemberWrapper : BaseBean() {

    var anchor_rank: Int? = null
    var find_female: Int = 0
    var items: List<Member>? = null
    var limit_deadline: Long? = null
    var residue_base_times: Int = -1
    var residue_extra_hint: String? = null
    var residue_extra_times: Int = -1
    var residue_times: Int? = null
}
