package dranolor.room2

/** Whether the room's buff view shows (DoubleGameHandler's buff countdown). */
enum class ViewState {
    VISIBLE,
    GONE
}
