/*
 * Immutable event with two nullable members plus a nullable relation type, intimacy level and gift
 * id.
 */
package app.event

import app.base2.BaseEvent
import com.cydanix.core.common.data.member.Member

class RelationChangeEvent(val member1: Member?, val member2: Member?, val relationType: Int?, val intimacyLevel: Int?, val giftId: Int?) : BaseEvent()
