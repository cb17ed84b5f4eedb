/*
 * BaseEvent bundling a required FamilyInviteCard with an optional Member and nullable message id.
 */
package app.msg.event

import app.base2.BaseEvent
import com.cydanix.core.common.data.member.Member
import com.cydanix.msg.msg_common.msg.bean.FamilyInviteCard

class FamilyInviteEvent(
    val data: FamilyInviteCard,
    val member: Member?,
    val msg_id: String?
) : BaseEvent()
