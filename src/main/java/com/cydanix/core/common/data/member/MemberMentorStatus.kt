/*
 * Mentor status data: a nullable benefit list plus three Int fields that start at 0, with no
 * behaviour of its own.
 */
package com.cydanix.core.common.data.member

import com.daltavia.core.common.bean.BaseBean

class MemberMentorStatus : BaseBean() {

    /**
     * 学权益列表
     */
    var equity_list: List<BenefitDescBean>? = null

    /**
     * 是否已经申请徒弟
     */
    var has_applied: Int = 0

    /**
     * 成为导师身份
     */
    var mentor_status: Int = 0

    /**
     * 获得介绍学徒奖励
     */
    var student_first_mentor_rp: Int = 0
}
