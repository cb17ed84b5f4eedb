package dranolor.room2

import com.cydanix.dranolor.dranolor_api.bean.DranoLorRoomMsg

/**
 * A no-op consumer that discards every message it receives.
 */
internal object RoomMsgConsumer : (DranoLorRoomMsg) -> Unit {
    // The message is accepted without further handling.
    override fun invoke(roomMsg: DranoLorRoomMsg) {
    }
}
