package app.event

import app.base2.BaseEvent
import com.cydanix.core.common.data.member.Member

/**
 * A family summon (call-back): member1 is the summoning member, member2 the text shown with it.
 */
open class FamilyCallbackEvent(val member1: Member? = null, val member2: String? = null) : BaseEvent()
