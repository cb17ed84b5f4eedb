/*
 * Event carrying a single mutable, nullable Member.
 */
package app.event

import app.base2.BaseEvent
import com.cydanix.core.common.data.member.Member

class MemberEvent(var member: Member?) : BaseEvent()
