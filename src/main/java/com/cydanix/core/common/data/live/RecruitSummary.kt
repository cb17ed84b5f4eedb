/*
 * Mutable recruit summary. Every counter and level starts at zero, cooldown_end_at and hi_end_at
 * are Long values that also start at zero, and users stays null until it is set.
 */
package com.cydanix.core.common.data.live

import com.cydanix.core.common.data.member.Member
import com.daltavia.core.common.bean.BaseBean

class RecruitSummary : BaseBean() {

    var total_num = 0
    var current_num = 0
    var anchor_rank = 0
    var cooldown_end_at: Long = 0
    var hi_level = 0
    var hi_end_at: Long = 0
    var residue_times = 0
    var residue_basic = 0
    var residue_extra = 0
    var users: List<Member>? = null
}
