package dranolor.room2

import com.cydanix.dranolor.dranolor_api.bean.DranoLorRoomMsg

/**
 * Hands the message, possibly null, to the public room handler.
 */
internal class RefreshRoomAction(private val outer: DoubleGameHandler, private val msg: DranoLorRoomMsg?) : () -> Unit {
    override fun invoke() {
        outer.handlePublicRoomMsg(msg)
    }
}
