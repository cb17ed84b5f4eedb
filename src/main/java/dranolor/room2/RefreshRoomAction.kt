package dranolor.room2

import com.cydanix.dranolor.dranolor_api.bean.DranoLorRoomMsg

/**
 * Hands the message to the public room handler; a null message has nothing to handle.
 */
internal class RefreshRoomAction(private val outer: DoubleGameHandler, private val msg: DranoLorRoomMsg?) : () -> Unit {
    override fun invoke() {
        msg?.let { outer.handlePublicRoomMsg(it) }
    }
}
