/*
 * Reads the song property of a room message and discards the value; the handler returns nothing.
 */
package dranolor.room2

import com.cydanix.dranolor.dranolor_api.bean.DranoLorRoomMsg

/**
 * Handler for processing song room messages.
 */
internal object SongRoomMsgHandler : (DranoLorRoomMsg) -> Unit {
    override fun invoke(roomMsg: DranoLorRoomMsg) {
        readSongFromRoomMsg(roomMsg)
    }

    private fun readSongFromRoomMsg(roomMsg: DranoLorRoomMsg) {
        roomMsg.song
    }
}
