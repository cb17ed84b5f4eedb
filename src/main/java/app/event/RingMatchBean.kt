/*
 * Event bundling two members, certLabel, ringId and roomId; every argument is nullable yet has no
 * default.
 */
package app.event

import app.base2.BaseEvent
import com.cydanix.core.common.data.member.Member

class RingMatchBean(
    val member1: Member?,
    val member2: Member?,
    val certLabel: String?,
    val ringId: Int?,
    val roomId: String?
) : BaseEvent()
