/*
 * Immutable event with two nullable members, a room id and a type.
 */
package app.event

import app.base2.BaseEvent
import com.cydanix.core.common.data.member.Member

class RoomMemberPairEvent(val member1: Member?, val member2: Member?, val roomId: Int?, val type: Int?) : BaseEvent()
