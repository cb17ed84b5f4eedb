/*
 * Posts a MemberActionEvent on the EventBus carrying the room message's member and its type.
 */
package dranolor.room2

import app.base2.EventBus
import app.event.MemberActionEvent
import com.cydanix.dranolor.dranolor_api.bean.DranoLorRoomMsg

/**
 * Poster for member events.
 */
internal object MemberEventPoster : (DranoLorRoomMsg) -> Unit {
    override fun invoke(roomMsg: DranoLorRoomMsg) {
        postMemberEvent(roomMsg)
    }

    private fun postMemberEvent(roomMsg: DranoLorRoomMsg) {
        // A message with no member posts nothing, and a null type is sent as an empty string.
        roomMsg.member?.let {
            EventBus.post(MemberActionEvent(it, roomMsg.ty ?: ""))
        }
    }
}
