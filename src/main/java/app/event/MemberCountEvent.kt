/*
 * Event with two nullable members, an immutable Long count, and mutable text and bgUrl.
 */
package app.event

import app.base2.BaseEvent
import com.cydanix.core.common.data.member.Member

class MemberCountEvent(val member1: Member?, val member2: Member?, val count: Long, var text: String?, var bgUrl: String?) : BaseEvent()
