package app.live.notice

import dranolor.room.DranoLorRoomRepository

/**
 * The KTV room's "leave the chorus" action (DranoLorMicManager.sendRoomNotice): the current user's
 * own mic is switched off in the room (the repository's pushRoomNotice, v1/room_intimate/mic_switch,
 * type 0 as the room's microphone collector sends to close it; no target: oneself).
 */
object DranoLorRoomNotifier {
    fun sendRoomNotice(
        repository: DranoLorRoomRepository,
        roomId: String?,
        callback: ((success: Boolean, data: Any?) -> Unit)?
    ) {
        repository.pushRoomNotice(roomId, 0, null, callback)
    }
}
