/*
 * Event pairing a non-null Member with a non-null action string.
 */
package app.event

import app.base2.BaseEvent
import com.cydanix.core.common.data.member.Member

class MemberActionEvent(var member: Member, var action: String) : BaseEvent()
