package mic

import app.live.room.DranoLorState
import dranolor.room.DranoLorRoomRepository
import session.UserSession

/**
 * Takes a seat or leaves it in the current room through the room repository; the callback gets
 * whether the server accepted the change.
 */
class MicOperator {

    private val repository: DranoLorRoomRepository
        get() = DranoLorState.roomManager?.dranoLorApi ?: DranoLorRoomRepository()

    fun upMic(roomId: String?, micNum: Int, callback: (Boolean) -> Unit) {
        repository.applyMicNum(roomId, micNum) { success, _ -> callback(success) }
    }

    /** A null [targetId] takes the current member off the mic. */
    fun downMic(roomId: String?, targetId: String?, callback: (Boolean) -> Unit) {
        repository.exitMic(roomId, targetId ?: UserSession.getMemberId()) { success, _ -> callback(success) }
    }
}
