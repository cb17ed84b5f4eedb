/*
 * Accepts a room message and does nothing with it, since acceptRoomMsg has an empty body.
 */
package dranolor.room2

import com.cydanix.dranolor.dranolor_api.bean.DranoLorRoomMsg

internal object EmptyRoomMsgHandler : (DranoLorRoomMsg) -> Unit {
    override fun invoke(roomMsg: DranoLorRoomMsg) {
        acceptRoomMsg(roomMsg)
    }

    private fun acceptRoomMsg(roomMsg: DranoLorRoomMsg) {
    }
}
