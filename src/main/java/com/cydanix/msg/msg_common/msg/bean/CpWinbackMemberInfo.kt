/*
 * Holds one user's id, nickname, age, sex and avatar; member_id is a Long here, though
 * CpWinBackCardMsg stores it as a String.
 */
package com.cydanix.msg.msg_common.msg.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * CP 挽回卡详情中的用户信息（member / target）。
 */
class CpWinbackMemberInfo : BaseBean() {
    var member_id: Long? = null
    var nickname: String? = null
    var age: Int? = null
    var sex: Int? = null
    var avatar_url: String? = null
}
