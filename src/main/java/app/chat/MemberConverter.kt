/*
 * Copies a MessageMemberBean's fields into a new Member. A null input still produces a Member with
 * sex -1, age 0 and member_id set to the string "null".
 */
package app.chat

import com.cydanix.core.common.data.member.Member
import com.cydanix.msg.msg_common.msg.bean.MessageMemberBean

object MemberConverter {
    fun toMember(member: MessageMemberBean?): Member {
        val newMember = Member()
        newMember.nickname = member?.nick_name
        newMember.avatar = member?.avatar_url
        newMember.sex = member?.sex ?: -1
        newMember.age = member?.age ?: 0
        newMember.member_id = member?.member_id.toString()
        newMember.id = member?.id
        newMember.avatar_open = member?.avatar_open
        return newMember
    }
}
