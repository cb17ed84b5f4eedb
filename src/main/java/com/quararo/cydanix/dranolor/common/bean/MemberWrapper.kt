/*
 * Wraps a nullable list of Member items; find_female defaults to 0, while every other field starts
 * null.
 */
package com.quararo.cydanix.dranolor.common.bean

import com.daltavia.core.common.bean.BaseBean
import com.cydanix.core.common.data.member.Member

class MemberWrapper : BaseBean() {
    var anchor_rank: Int? = null
    var find_female = 0
    var items: List<Member>? = null
    var limit_deadline: Long? = null
    var residue_times: Int? = null
}
