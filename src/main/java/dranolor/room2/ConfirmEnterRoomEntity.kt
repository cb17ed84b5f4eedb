package dranolor.room2

/** The room a confirm-enter prompt leads to (DoubleGameHandler.enterRoom). */
class ConfirmEnterRoomEntity {
    var room_id: String? = null
}
