/*
 * Accepts a room message and discards it, since skipRoomMsg has an empty body.
 */
package dranolor.room2

import com.cydanix.dranolor.dranolor_api.bean.DranoLorRoomMsg

internal object SkipRoomMsgHandler : (DranoLorRoomMsg) -> Unit {
    override fun invoke(roomMsg: DranoLorRoomMsg) {
        skipRoomMsg(roomMsg)
    }

    private fun skipRoomMsg(roomMsg: DranoLorRoomMsg) {
    }
}
