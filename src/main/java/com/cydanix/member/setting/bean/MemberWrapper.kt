package com.cydanix.member.setting.bean

import com.cydanix.core.common.data.member.Member
import com.daltavia.core.common.bean.BaseBean

/**
 * The member an invite code belongs to, as the invite report returns it.
 */
class MemberWrapper : BaseBean() {
    var member: Member? = null
}
