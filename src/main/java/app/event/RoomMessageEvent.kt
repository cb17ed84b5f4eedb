/*
 * Room message that passes its member and content on to the FamilyCallbackEvent constructor.
 */
package app.event

import com.cydanix.core.common.data.member.Member

class RoomMessageEvent(val roomId: Int?, val roomType: Int?, val member: Member?, val content: String?) : FamilyCallbackEvent(member, content)
