/*
 * Describes a skill message: skill id and name, a hit count starting at 0, a resource string,
 * member and target Members, and an optional buff.
 */
package com.cydanix.core.common.data.skill

import com.cydanix.core.common.data.member.Member
import com.daltavia.core.common.bean.BaseBean

data class SkillMsgBean(
    var skill_id: Int? = null,
    var skill_name: String? = null,
    var hit_times: Int = 0,
    var resource: String? = null,
    var member: Member? = null,
    var target: Member? = null,
    var buff_data: SkillBuffBean? = null
) : BaseBean()
