/*
 * Takes a room message and ignores it, since noopRoomMsg has an empty body.
 */
package dranolor.room2

import com.cydanix.dranolor.dranolor_api.bean.DranoLorRoomMsg

internal object NoopRoomMsgHandler : (DranoLorRoomMsg) -> Unit {
    override fun invoke(roomMsg: DranoLorRoomMsg) {
        noopRoomMsg(roomMsg)
    }

    private fun noopRoomMsg(roomMsg: DranoLorRoomMsg) {
    }
}
