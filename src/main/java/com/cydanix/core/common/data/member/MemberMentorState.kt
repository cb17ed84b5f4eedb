/*
 * Three mentor flags for a member, all false by default, with no logic of their own.
 */
package com.cydanix.core.common.data.member

import com.daltavia.core.common.bean.BaseBean

class MemberMentorState : BaseBean() {

    /**
     * 是否有老师
     */
    var have_teacher: Boolean = false

    /**
     * 是否标记关系
     */
    var is_mark_family: Boolean = false

    /**
     * 是否是学徒
     */
    var is_student: Boolean = false
}
