/*
 * Passes a room message to the manager's handlePublicRoomMsg, but only when the current room is a
 * public live room type.
 */
package dranolor.room2

import com.cydanix.dranolor.dranolor_api.bean.DranoLorRoomMsg

/**
 * Forwarder for public room messages.
 */
internal class PublicRoomMsgForwarder(private val manager: DranoLorManager) : (DranoLorRoomMsg?) -> Unit {
    override fun invoke(msg: DranoLorRoomMsg?) {
        forwardPublicRoomMsg(msg)
    }

    private fun forwardPublicRoomMsg(msg: DranoLorRoomMsg?) {
        // 公开房
        if (manager.getCurrentRoom()?.isPublicLiveRoomType()==true)
            manager.handlePublicRoomMsg(msg!!)
    }
}
