/*
 * Holds two members, for the left and right cards, and a nullable match score between them.
 */
package com.cydanix.msg.msg_common.msg.bean

import com.cydanix.core.common.data.member.Member
import com.daltavia.core.common.bean.BaseBean

class ChatToMicData : BaseBean() {

    var match_score: Double? = null // 匹配度
    var left_member: Member? = null // 左侧卡片用户信息
    var right_member: Member? = null // 右侧卡片用户信息
}
