package roombg

/** One CP room background choice: its decorate level, picture and whether the room uses it now. */
data class RoomBgItem(val level: Int, val imageUrl: String, val isInUse: Boolean)
