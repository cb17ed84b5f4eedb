/*
 * Immutable event pairing a nullable room id with a nullable Member.
 */
package app.event

import app.base2.BaseEvent
import com.cydanix.core.common.data.member.Member

class RoomMemberEvent(val roomId: Int?, val member: Member?) : BaseEvent()
